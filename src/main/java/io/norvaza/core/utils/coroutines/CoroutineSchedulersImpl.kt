/*
 * Binds each CoroutineSchedulers dispatcher to the matching standard
 * kotlinx.coroutines.Dispatchers object, injected as a singleton. Fully qualified names are needed
 * because the package's own Dispatchers class would otherwise shadow the library one.
 */
package io.norvaza.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoroutineSchedulersImpl @Inject constructor() : CoroutineSchedulers {

    override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    override val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    override val unconfined: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined

    override val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
