/*
 * On a click, unless the fragment is locked, builds timer options from a resource array and shows
 * the sleep timer dialog, whose choice goes to SleepTimerSelector.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.view.View

import com.google.android.exoplayer2.ui.PlayerView

import io.norvaza.data.entity.Time
import io.norvaza.playberry.R
import io.norvaza.phonecoreui.utils.showSleepTimerDialog

import java.util.concurrent.TimeUnit

class SleepTimerClickListener(
        val playerView: PlayerView,
        val fragment: AbsVideoPlayerFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.isLocked) return
        AbsVideoPlayerFragment.setEpisodesCounter(-1)
        val context = playerView.context ?: return
        // Each integer in the array is read as minutes, so 30 becomes Time(30, MINUTES).
        val timerOptions = playerView.resources.getIntArray(R.array.sleep_timer_options).map { Time(it, TimeUnit.MINUTES) }
        context.showSleepTimerDialog(timerOptions, SleepTimerSelector(timerOptions, this))
    }
}
