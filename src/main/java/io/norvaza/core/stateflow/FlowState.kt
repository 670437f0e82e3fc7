/*
 * A load is Initial, Loading, Success or Error; FlowState has no type parameter, so matching
 * Success cannot check T.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType

sealed interface FlowState {
    object Initial : FlowState
    object Loading : FlowState
    data class Success<T>(val data: T) : FlowState
    data class Error(val error: DataErrorType) : FlowState
}
