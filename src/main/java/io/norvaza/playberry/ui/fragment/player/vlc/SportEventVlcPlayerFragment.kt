/*
 * Plays a sport event in a VLC-based player and keeps the current SportEvent in a field that the
 * saved-state bundle carries across recreation. The event arrives from create or, after
 * updateLink, from mediaViewModel's item live data. Both paths lead to onSportEvent, which starts
 * playback, shows the title, sets the seek distance and saves history on pause.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.SideIconText

class SportEventVlcPlayerFragment : AbsVLCPlayerFragment() {

    companion object {
        private const val SPORT_EVENT_DATA_KEY = "SPORT_EVENT_DATA_KEY"

        /**
         * The event is stored in a field, not in fragment arguments, so it survives recreation
         * only because onSaveInstanceState writes it to the bundle.
         */
        fun create(sportEvent: SportEvent): SportEventVlcPlayerFragment {
            val vodVlcPlayerFragment = SportEventVlcPlayerFragment()
            vodVlcPlayerFragment.sportEvent = sportEvent
            return vodVlcPlayerFragment
        }
    }

    override val hasControl = true
    private var sportEvent: SportEvent? = null

    private val mediaViewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }
    private val historyViewModel: SaveHistorySportEventViewModel by viewModels { appViewModelFactory }

    /**
     * The safe cast leaves the field as it is when the bundle is null, lacks the key or holds
     * another type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(SPORT_EVENT_DATA_KEY) as? SportEvent)?.let { sportEvent = it }
    }

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, ::onSportEvent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(SPORT_EVENT_DATA_KEY, sportEvent)
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.VISIBLE
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE
        sportEvent?.let { onSportEvent(it) }
    }


    override fun updateLink() {
        // This does nothing while no event is known; the new media comes back later through
        // itemLiveData.
        sportEvent?.let { mediaViewModel.updateMedia(it) }
    }


    private fun onSportEvent(sportEvent: SportEvent) {
        this.sportEvent = sportEvent

        playWithPermission { playerViewModel.play(sportEvent, shouldReset) }

        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent.title
        vlcControllerViewHolder.setSeekDistance(resources.getInteger(R.integer.sportevent_seek_distance))

        // Each pause saves the progress of the event captured here, not of whatever the field
        // holds later.
        setOnPause { historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent)) }
        setOnEnded(vlcControllerViewHolder::setReplayIcon)
    }
}
