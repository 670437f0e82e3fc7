/*
 * Plays one sport event in a video player screen built on AbsVideoPlayerFragment. The event
 * arrives through create or saved state, and later from mediaViewModel's live data after
 * updateLink asks for a refresh. Every arrival goes through onSportEvent, which starts cast or
 * local playback and sets the title and the pause and end callbacks. serviceData, castData and
 * saved state all read the shared sportEvent field.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.isTrue
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.R
import io.norvaza.playberry.background.player.SportEventExoPlayerService
import io.norvaza.playberry.ui.widget.SideIconText

class SportEventVideoPlayerFragment : AbsVideoPlayerFragment() {

    override val serviceCaller: SportEventExoPlayerService.Companion
        get() = SportEventExoPlayerService

    override val serviceData: Bundle
        get() =  Bundle().apply {
            // Stores the current event, which may be null, under a key separate from
            // SPORT_EVENT_DATA_KEY.
            putSerializable("SPORTEVENT_KEY", sportEvent)
        }

    private var sportEvent: SportEvent? = null

    private val mediaViewModel by viewModels<MediaSportEventViewModel>(factoryProducer = { appViewModelFactory })
    private val historyViewModel by viewModels<SaveHistorySportEventViewModel>(factoryProducer = { appViewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A stored value that is not a SportEvent leaves the field unchanged.
        savedInstanceState?.getSerializable(SPORT_EVENT_DATA_KEY)?.let { sportEvent ->
            if (sportEvent is SportEvent) {
                this.sportEvent = sportEvent
            }
        }
    }

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, ::onSportEvent)
        // Plays an event already known from create or saved state without waiting for the live
        // data to emit.
        sportEvent?.let { onSportEvent(it) }
    }

    override fun initViews() {
        super.initViews()

        // Shows the preview frame and hides the episode, next-episode and subtitle controls;
        // INVISIBLE keeps their layout space.
        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility =
            View.VISIBLE
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility =
            View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility =
            View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility =
            View.INVISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SPORT_EVENT_DATA_KEY, sportEvent)
    }

    override fun updateLink() {
        // Does nothing until an event is known.
        sportEvent?.let {
            mediaViewModel.updateMedia(it)
        }
    }

    private fun onSportEvent(sportEvent: SportEvent, shouldPlay: Boolean = true) {
        this.sportEvent = sportEvent

        when {
            shouldPlay -> {
                val castPlayerManager = castPlayerManager

                // While casting, playback resumes from the event's progress, or from 0 once it is
                // finished; an unfinished event with progress 120 starts at 120.
                if (castPlayerManager?.isCasting.isTrue()) {
                    castPlayerManager?.prepare(castData, if (sportEvent.isFinished) 0 else sportEvent.progress)
                } else {
                    playWithPermission {
                        playerViewModel.play(sportEvent, reset = shouldReset)
                    }
                }
            }
            else -> playerViewModel.initPlayable(sportEvent)
        }

        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent.title
        seekDistance = resources.getInteger(R.integer.sportevent_seek_distance)
        // The lambda captures this event, so a later event replaces the saved-history target.
        onPause = {
            historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent))
        }
        onEnded = this::setReplayIcon
    }

    /**
     * With no event set, the item gets an empty URI and no title.
     */
    override val castData: MediaItem
        get() {
            val metadata = MediaMetadata.Builder()
                .setTitle(sportEvent?.title)
                .setArtworkUri(Uri.parse(sportEvent?.imageUrl.orEmpty()))
                .build()

            return MediaItem.Builder()
                .setUri(sportEvent?.mediaUrl.orEmpty())
                .setMediaMetadata(metadata)
                .setMimeType(MimeTypes.VIDEO_UNKNOWN)
                .build()
        }

    companion object {
        private const val SPORT_EVENT_DATA_KEY = "SPORT_EVENT_DATA_KEY"

        /**
         * The event is set on the field rather than in arguments, so it outlives recreation only
         * through onSaveInstanceState.
         */
        fun create(sportEvent: SportEvent) = SportEventVideoPlayerFragment().apply {
            this.sportEvent = sportEvent
        }
    }
}
