/*
 * Polls on the UI thread and passes itself, so the check can cancel polling.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import java.util.TimerTask

class CheckIfEndedTask(val fragment: AbsVideoPlayerFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread(CheckIfEndedRunnable(this, this))
    }
}
