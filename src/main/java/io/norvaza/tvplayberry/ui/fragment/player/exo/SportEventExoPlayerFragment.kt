/*
 * Plays a sport event in the shared exo player screen and hides the previous, next and subtitle
 * controls. An event can arrive from create(), from the media view model's live data or from saved
 * instance state. Each of these paths goes through onSportEvent, which stores the event, starts
 * playback and sets the title and the pause and end callbacks. updateLink asks the media view
 * model to refresh the stored event, and the result comes back through the same observer.
 */
package io.norvaza.tvplayberry.ui.fragment.player.exo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class SportEventExoPlayerFragment : AbsExoPlayerFragment() {
    private val mediaViewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }
    private val historyViewModel: SaveHistorySportEventViewModel by viewModels { appViewModelFactory }
    override val seekDistanceIntegerRes: Int = R.integer.sportevent_seek_distance
    override val hasControl: Boolean = true

    private var sportEvent: SportEvent? = null
    /**
     * Set only by create; when true, every incoming event has its progress zeroed and playback is
     * requested with restart.
     */
    private var playFromBeginning = false

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, { onSportEvent(it) })

        // An event given to create is played only here, after the observer is attached, because
        // onSportEvent reads the view.
        sportEvent?.let { onSportEvent(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated fragment get the event back in onViewStateRestored.
        outState.putSerializable(SPORT_EVENT_DATA_KEY, sportEvent)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        (savedInstanceState?.getSerializable(SPORT_EVENT_DATA_KEY) as? SportEvent)?.let {
            onSportEvent(it, shouldPlay = false)
        }
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<ImageView>(R.id.previous).apply {
            visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.next).apply {
            visibility = View.GONE
        }
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).apply {
            visibility = View.INVISIBLE
        }
    }

    override fun updateLink() {
        sportEvent?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onSportEvent(sportEvent: SportEvent?, shouldPlay: Boolean = true) {
        this.sportEvent = sportEvent

        if (playFromBeginning)
            // For example, an event with progress 120000 is played from 0.
            sportEvent?.progress = 0L

        // A null event throws NullPointerException here.
        playerViewModel.play(sportEvent!!, reset = shouldReset, shouldRestart = playFromBeginning)

        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent.title

        // The callback captures this event, so a pause saves progress for the event passed in
        // last.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent)) }
        onEnded = { setReplayIcon() }
    }

    companion object {
        private const val SPORT_EVENT_DATA_KEY = "SPORT_EVENT_DATA_KEY"

        fun create(sportEvent: SportEvent, playFromBeginning: Boolean = false): SportEventExoPlayerFragment {
            return SportEventExoPlayerFragment().apply {
                this.sportEvent = sportEvent
                this.playFromBeginning = playFromBeginning
            }
        }
    }

    override fun onAviError() {
        sportEvent?.let {
            // Nothing happens when no event has been set.
            PlayerUtils.play(requireContext(), it)
        }
    }
}
