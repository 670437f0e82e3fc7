/*
 * When the player is not locked, opens the sleep timer dialog with the minute values from the
 * sleep_timer_options resource. It then sets or cancels the timer view model's timer according to
 * the choice.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.view.View
import io.norvaza.data.entity.Time
import io.norvaza.playberry.R
import io.norvaza.phonecoreui.utils.showSleepTimerDialog
import java.util.concurrent.TimeUnit

internal class AbsVLCPlayerFragmentTimerClickListener(private val fragment: AbsVLCPlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!fragment.isLocked()) {
            AbsVLCPlayerFragment.episodesCounter = -1
            fragment.context?.let { context ->
                val options = fragment.resources.getIntArray(R.array.sleep_timer_options)
                // Each option is taken as minutes, so an entry of 30 becomes Time(30, MINUTES).
                val list = options.map { Time(it, TimeUnit.MINUTES) }

                // -1 means the user turned the sleep timer off
                showSleepTimerDialog(context, list) {
                    fragment.vlcControllerViewHolder.toggleViewAndRestartTimer()
                    if (it == -1) {
                        fragment.hasTimer = false
                        fragment.timerViewModel.cancelTimer()
                    } else {
                        fragment.hasTimer = true
                        // Any other result is an index into list, which is in the same order the
                        // dialog was given.
                        fragment.timerViewModel.setTimer(list[it])
                    }
                }
            }
        }
    }
}
