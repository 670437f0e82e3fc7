/*
 * Declares a contract that routes a FlowState to one of four callbacks, handing the success
 * callback its data typed as T.
 */
package io.norvaza.core.delegate.base

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState

interface HandlerStateDelegate {

    fun <T> handleState(
        state: FlowState,
        initAction: () -> Unit,
        successAction: (data: T) -> Unit,
        loadingAction: () -> Unit,
        error: (type: DataErrorType) -> Unit,
    )
}
