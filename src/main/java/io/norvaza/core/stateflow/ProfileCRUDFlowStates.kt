/*
 * Outcomes of profile operations extending BaseFlowStates: GetProfile carries a fetched Profile,
 * while update, creation and deletion are data-free marker objects.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.Profile

sealed class ProfileCRUDFlowStates : BaseFlowStates() {
    data class GetProfile(val profile: Profile): ProfileCRUDFlowStates()
    object ProfileUpdated: ProfileCRUDFlowStates()
    object ProfileCreated: ProfileCRUDFlowStates()
    object ProfileDeleted: ProfileCRUDFlowStates()
}
