/*
 * Activity callback that ignores its argument and calls goToPreviousLiveTv on the held player
 * fragment.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class LiveVLCPreviousLiveTvAction(private val fragment: LiveVLCPlayerFragment) : (AbsActivity) -> Unit {
    override fun invoke(it: AbsActivity) = fragment.goToPreviousLiveTv()
}
