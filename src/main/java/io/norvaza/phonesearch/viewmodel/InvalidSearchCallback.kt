/*
 * Supplies a shared no-argument function object whose invocation has no effect.
 */
package io.norvaza.phonesearch.viewmodel

internal object InvalidSearchCallback : () -> Unit {

    // do nothing
    override fun invoke() = Unit
}
