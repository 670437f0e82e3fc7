/*
 * Adapts a plain function into a LiveData observer, passing each value through unchanged.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import androidx.lifecycle.Observer

class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
