/*
 * Provides one shared CoroutineExceptionHandler that writes each uncaught coroutine exception to
 * Timber and then to Crashlytics.
 */
package io.norvaza.core.utils.coroutines

import io.norvaza.core.utils.CrashlyticsUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

object CoroutineUtils {

    /**
     * Takes effect only when installed in a scope or root launch context; exceptions from async
     * stay in its Deferred.
     */
    val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        CrashlyticsUtils.logException(throwable)
    }
}
