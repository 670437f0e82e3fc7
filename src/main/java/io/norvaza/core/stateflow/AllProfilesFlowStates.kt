/*
 * Extends the shared flow states with a Success case holding a profile list.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.BaseProfile

sealed class AllProfilesFlowStates : BaseFlowStates() {
    data class Success(val profiles: List<BaseProfile>) : AllProfilesFlowStates()
}
