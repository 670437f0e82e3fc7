/*
 * Click listener whose only effect is setting the episodes counter to -1.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.view.View

object ResetEpisodesCounterClick : View.OnClickListener {
    override fun onClick(p0: View?) {
        AbsVideoPlayerFragment.setEpisodesCounter(-1)
    }
}
