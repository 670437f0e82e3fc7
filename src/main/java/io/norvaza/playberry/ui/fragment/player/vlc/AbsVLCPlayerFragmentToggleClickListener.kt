/*
 * On each click, hides the player controls through the holder, leaving the episodes counter
 * untouched.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.view.View
import io.norvaza.playberry.ui.viewholder.VlcControllerViewHolder

internal class AbsVLCPlayerFragmentToggleClickListener(private val holder: VlcControllerViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        holder.toggleViewAndRestartTimer(false)
    }
}
