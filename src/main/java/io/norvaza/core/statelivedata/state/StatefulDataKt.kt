/*
 * Extension helpers read and transform StatefulData; the on* callbacks return the same instance so
 * they can be chained, and the merge functions combine several results into one state or error.
 */
@file:JvmName("StatefulDataKt")

package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType

/**
 * State and error are carried over unchanged; block runs only when data is non-null, so a null
 * data stays null in the result.
 */
fun <T, R> StatefulData<T>.map(block: (T) -> R): StatefulData<R> {
    return StatefulData(
        state,
        data = this.data?.let {
            block(it)
        },
        error = this.error
    )
}

/**
 * Does nothing for a SUCCESS result whose data is null; the action's return value is discarded.
 */
fun <T, R> StatefulData<T>.onSuccess(action: (data: T) -> R): StatefulData<T> {
    if (this.state == State.SUCCESS) {
        this.data?.let {
            action(it)
        }
    }
    return this
}

fun <T> StatefulData<T>.onLoading(action: () -> Unit): StatefulData<T> {
    if (this.state == State.LOADING) {
        action()
    }
    return this
}

/**
 * Does nothing when state is ERROR but error is null.
 */
fun <T, R> StatefulData<T>.onError(action: (error: DataErrorType) -> R): StatefulData<T> {
    if (this.state == State.ERROR) {
        this.error?.let {
            action(it)
        }
    }
    return this
}

/**
 * Unlike onError, passes the possibly null data along with the error.
 */
fun <T, R> StatefulData<T>.onErrorWithData(action: (data: T?, error: DataErrorType) -> R): StatefulData<T> {
    if (this.state == State.ERROR) {
        this.error?.let {
            action(data, it)
        }
    }
    return this
}

fun <T> StatefulData<T>.isSuccess(): Boolean {
    return state == State.SUCCESS
}

fun <T> StatefulData<T>.isLoading(): Boolean {
    return state == State.LOADING
}

fun <T> StatefulData<T>.isError(): Boolean {
    return state == State.ERROR
}

/**
 * Merges multiple states into one
 * Loading > Error > Success
 * */
fun Collection<StatefulData<*>>.getMergedState(): State {
    // Priority is LOADING over ERROR over SUCCESS, e.g. [SUCCESS, ERROR, SUCCESS] gives ERROR;
    // reduce throws on an empty collection.
    return this.map { it.state }
        .reduce { acc, state ->
            when {
                acc == State.LOADING || state == State.LOADING -> State.LOADING
                acc == State.ERROR || state == State.ERROR -> State.ERROR
                else -> State.SUCCESS
            }
        }
}

/**
 * Merges multiple errors into one
 * */
fun Collection<StatefulData<*>>.getMergedError(): DataErrorType? {
    // Gives the first non-null error in iteration order, or null if there is none; throws on an
    // empty collection.
    return this.map { it.error }
        .reduce { acc, type ->
            acc ?: type
        }
}
