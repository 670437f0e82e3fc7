/*
 * Extends BaseFlowStates with a Success state carrying a list of avatar strings.
 */
package io.norvaza.core.stateflow

sealed class ProfileAvatarsFlowStates: BaseFlowStates() {
    data class Success(val avatars: List<String>): ProfileAvatarsFlowStates()
}
