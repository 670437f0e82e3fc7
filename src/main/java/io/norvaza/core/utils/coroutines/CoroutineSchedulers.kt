/*
 * Declares the four coroutine dispatchers that callers obtain through this interface rather than
 * from global objects.
 */
package io.norvaza.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineSchedulers {

    val io: CoroutineDispatcher

    val default: CoroutineDispatcher

    val unconfined: CoroutineDispatcher

    val main: CoroutineDispatcher
}
