package norvaza.io.speedtestphone.viewmodels

import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Runs block on this result when it succeeded; returns the result for chaining.
 */
internal inline fun <T> StatefulData<T>.ifSuccess(block: StatefulData<T>.() -> Unit): StatefulData<T> {
    if (state == State.SUCCESS) block()
    return this
}

/**
 * Runs block on this result when it failed; returns the result for chaining.
 */
internal inline fun <T> StatefulData<T>.ifError(block: StatefulData<T>.() -> Unit): StatefulData<T> {
    if (state == State.ERROR) block()
    return this
}
