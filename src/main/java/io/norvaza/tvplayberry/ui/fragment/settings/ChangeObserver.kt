/*
 * Wraps a lambda as a LiveData Observer, forwarding each nullable value unchanged.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import androidx.lifecycle.Observer

class ChangeObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {

    override fun onChanged(value: T?) {
        function(value)
    }
}
