/*
 * Provides one shared coroutine exception handler that sends every uncaught failure to Timber and
 * to CrashlyticsUtils.
 */
package io.norvaza.core.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

object CoroutineUtils {

    /**
     * Built on AbstractCoroutineContextElement with the handler key, so it can be added to any
     * coroutine context.
     */
    val errorHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
            CrashlyticsUtils.logException(exception)
        }
    }
}
