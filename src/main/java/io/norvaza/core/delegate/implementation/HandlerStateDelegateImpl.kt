/*
 * Implements the FlowState dispatcher by matching the state's subtype and invoking the callback
 * for that case.
 */
package io.norvaza.core.delegate.implementation

import io.norvaza.core.delegate.base.HandlerStateDelegate
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState

class HandlerStateDelegateImpl : HandlerStateDelegate {

    @Suppress("UNCHECKED_CAST")
    override fun <T> handleState(
        state: FlowState,
        initAction: () -> Unit,
        successAction: (data: T) -> Unit,
        loadingAction: () -> Unit,
        error: (type: DataErrorType) -> Unit,
    ) {
        state.apply {
            when (this) {
                is FlowState.Initial -> initAction.invoke()
                is FlowState.Success<*> -> {
                    // Success is matched with a star projection, so data is cast to T without a
                    // runtime check; the caller's T must match the stored data, or a
                    // ClassCastException surfaces later where the value is used.
                    successAction.invoke(data as Any as T)
                }
                is FlowState.Loading -> loadingAction.invoke()
                is FlowState.Error -> error.invoke(this.error)
            }
        }
    }
}
