/*
 * Plays a sport event in the VLC player and keeps its watch history. create stores the event and a
 * start flag on a new fragment; initViews hides the previous, next and subtitle controls and
 * starts playback from the stored event. updateLink asks the media view model for fresh media,
 * which comes back through itemLiveData into onSportEvent. onSportEvent stores the event, starts
 * playback and sets the pause and end callbacks.
 */
package io.norvaza.tvplayberry.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class SportEventVlcPlayerFragment : AbsVlcPlayerFragment() {

    private var playFromBeginning = false
    private var sportEvent: SportEvent? = null

    private val mediaViewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }
    private val historyViewModel: SaveHistorySportEventViewModel by viewModels { appViewModelFactory }

    override val hasControl: Boolean get() = true

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, ::onSportEvent)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.GONE

        // The event is set by create before the view exists, so it is played here once the views
        // are ready.
        sportEvent?.let { onSportEvent(it) }
    }

    override fun updateLink() {
        // Does nothing when no event is stored.
        sportEvent?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onSportEvent(sportEvent: SportEvent) {
        this.sportEvent = sportEvent
        // This runs for every event that reaches this method, so refreshed media also restarts at
        // zero while the flag is set.
        if (this.playFromBeginning && sportEvent != null) sportEvent.progress = 0
        playerViewModel.play(sportEvent as PlayableVod, shouldReset)
        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent.title
        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.sportevent_seek_distance).toLong()
        // The lambda captures this event, so pausing saves progress for the event that was played
        // last.
        onPause = {
            historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent))
        }
        onEnded = vlcControllerViewHolder::setReplayIcon
    }

    companion object {

        /**
         * With the default of false, playback keeps the event's stored progress.
         */
        fun create(sportEvent: SportEvent, playFromBeginning: Boolean = false): SportEventVlcPlayerFragment {
            return SportEventVlcPlayerFragment().apply {
                this.sportEvent = sportEvent
                this.playFromBeginning = playFromBeginning
            }
        }
    }
}
