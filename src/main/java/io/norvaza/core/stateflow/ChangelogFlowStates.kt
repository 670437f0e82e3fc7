/*
 * Adds a Success case wrapping a changelog response to the shared flow states.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.response.changelog.ChangelogResponse

sealed class ChangelogFlowStates : BaseFlowStates() {
    data class Success(val changelogResponse: ChangelogResponse) : ChangelogFlowStates()
}
