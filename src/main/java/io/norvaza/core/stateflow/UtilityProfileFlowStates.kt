/*
 * Closed set of profile flow states built on BaseFlowStates, each holding one value: an existence
 * flag, a selected id or an activated Profile.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.Profile

sealed class UtilityProfileFlowStates : BaseFlowStates() {

    data class ProfileExist(val isExist: Boolean) : UtilityProfileFlowStates()

    data class ProfileSelected(val id: Int) : UtilityProfileFlowStates()

    data class ProfileActivated(val profile: Profile) : UtilityProfileFlowStates()

}
