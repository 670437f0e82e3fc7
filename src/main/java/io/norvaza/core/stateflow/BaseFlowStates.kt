/*
 * Shared flow states: Loading, InitialState, and an Error that pairs a DataErrorType with a
 * payload of any type.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType

sealed class BaseFlowStates {
    object Loading : BaseFlowStates()

    data class Error<T>(
        val error: DataErrorType,
        val data: T
    ) : BaseFlowStates()

    object InitialState : BaseFlowStates()
}
