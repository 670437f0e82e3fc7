/*
 * Passes each LiveData value, which may be null, to the wrapped function and discards its result.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import androidx.lifecycle.Observer

class AbsVLCPlayerFragmentObserver(private val function: (Any?) -> Any?) :
        Observer<Any?> {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
