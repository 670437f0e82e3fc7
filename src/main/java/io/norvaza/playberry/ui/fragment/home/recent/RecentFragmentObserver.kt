/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers of the same lambda therefore count as one observer, which matters when an observer is
 * looked up or removed.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RecentFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: Function<*> = function
    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
