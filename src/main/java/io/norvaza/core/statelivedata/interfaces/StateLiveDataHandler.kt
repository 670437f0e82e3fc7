/*
 * Callbacks for error and loading updates, used as default observers by the handle extensions.
 */
package io.norvaza.core.statelivedata.interfaces

import io.norvaza.core.error.DataErrorType

interface StateLiveDataHandler {
    fun handleError(error: DataErrorType)
    fun handleLoading(isLoading: Boolean)
}
