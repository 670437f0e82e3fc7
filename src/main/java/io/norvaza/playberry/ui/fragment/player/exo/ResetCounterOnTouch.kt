/*
 * Resets the episodes counter to -1 on drag moves; returning false leaves the event unconsumed for
 * the view.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.view.MotionEvent
import android.view.View

object ResetCounterOnTouch : View.OnTouchListener {
    override fun onTouch(p0: View?, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_MOVE -> AbsVideoPlayerFragment.setEpisodesCounter(-1)
        }
        return false
    }
}
