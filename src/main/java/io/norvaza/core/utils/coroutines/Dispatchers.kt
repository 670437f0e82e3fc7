/*
 * Bundles the four standard coroutine dispatchers into a data class whose defaults are the
 * kotlinx.coroutines objects, and is marked deprecated with CoroutineSchedulers as its
 * replacement.
 */
package io.norvaza.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(
    message = "Remove this as dependency ASAP, because it is the purpose of bugs",
    replaceWith = ReplaceWith("CoroutineSchedulers", "io.norvaza.core.utils.coroutines.CoroutineSchedulers"))
/**
 * This name shadows kotlinx.coroutines.Dispatchers throughout the package, so the defaults must be
 * written in fully qualified form.
 */
data class Dispatchers(
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
    val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default,
    val unconfined: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined,
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
)
