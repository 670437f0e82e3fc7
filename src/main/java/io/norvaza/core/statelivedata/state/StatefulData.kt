/*
 * Pairs an optional value with a State and an optional DataErrorType; the companion factories
 * build each case, where success and loading never set an error and only the error factories do.
 */
package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType

data class StatefulData<T>(
    val state: State, val data: T? = null, val error: DataErrorType? = null,
) {
    companion object {
        fun <T> success(data: T): StatefulData<T> {
            return StatefulData(State.SUCCESS, data)
        }

        fun <T> error(error: DataErrorType, data: T? = null): StatefulData<T> {
            return StatefulData(State.ERROR, data, error)
        }

        fun <T> loading(data: T? = null): StatefulData<T> {
            return StatefulData(State.LOADING, data)
        }

        /**
         * Builds an ERROR result with null data and the throwable wrapped in
         * DataErrorType.UnknownError.
         */
        fun <T> unknownError(throwable: Throwable): StatefulData<T> {
            return StatefulData(State.ERROR, error = DataErrorType.UnknownError(throwable))
        }
    }
}
