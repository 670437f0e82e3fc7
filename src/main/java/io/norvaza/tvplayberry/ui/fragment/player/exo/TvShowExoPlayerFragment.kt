/*
 * Plays a TV show's episodes in the shared ExoPlayer fragment and wires the next and previous
 * controls to move between them. The show and starting coordinates are set by create, and
 * initViewModels resolves the first episode from them. Switching episodes goes through
 * updateEpisode: it records the new coordinates and asks mediaViewModel for the episode, whose
 * answer comes back through itemLiveData into onEpisode. onEpisode then starts playback, fills the
 * titles and rebuilds the navigation callbacks. Progress is saved to history before each switch
 * and on pause.
 */
package io.norvaza.tvplayberry.ui.fragment.player.exo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.objects.showContinueWatchingDialog
import io.norvaza.tvplayberry.ui.widget.VerticalIconText
import io.norvaza.data.episodeAt
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.updateEpisodesDefaultSubtitles

/**
 * Carries the show and the current position between episode switches, so each onEpisode call can
 * work out its neighbours from them.
 */
class TvShowExoPlayerFragment : AbsExoPlayerFragment() {
    /**
     * Set while the continue-watching dialog is open; onEpisode checks it and skips starting
     * playback.
     */
    private var isPauseDialog = false
    /**
     * Never cleared, so every episode shown by this fragment, not only the first, starts with its
     * progress reset to zero.
     */
    private var playFromBeginning = false

    private var tvShow: TvShow? = null
    private var episode: Episode? = null
    override val hasControl: Boolean = true

    private val mediaViewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }

    private val historyViewModel: SaveHistoryTvShowEpisodeViewModel by viewModels { appViewModelFactory }

    private var episodeCoordinates: Coordinates = Coordinates(0, 0)

    override val seekDistanceIntegerRes: Int? = R.integer.tvshow_seek_distance

    override fun initViewModels() {
        super.initViewModels()

        // Every episode the view model delivers, including those requested by updateEpisode, is
        // routed through onEpisode.
        mediaViewModel.itemLiveData.handle(this, { onEpisode(it) })
        // Looks up the starting episode locally so playback can begin without waiting for the view
        // model; if the coordinates match no episode, nothing is shown here.
        val episode = tvShow?.episodeAt(episodeCoordinates)
        if (episode != null) {
            onEpisode(episode)
        }
        this.episode = episode
    }

    override fun initViews() {
        super.initViews()
        nextButton.visibility = View.VISIBLE
        previousButton.visibility = View.VISIBLE

        // A chosen subtitle becomes the show's default, is copied onto its episodes, and the whole
        // show is saved.
        onSubtitlesChosen = {
            tvShow?.apply { defaultSubtitles = it }?.updateEpisodesDefaultSubtitles(it)
            tvShow?.let { mediaViewModel.save(it) }
        }
    }

    override fun updateLink() {
        episode?.let { mediaViewModel.updateMedia(it) }
    }

    /**
     * In right-to-left layouts the two views swap roles, so the view with id previous acts as
     * next, and the reverse in the getter below.
     */
    private val nextButton: ImageView
        get() = if (requireContext().isRtl) requireView().findViewById(R.id.previous) else requireView().findViewById(
            R.id.next
        )

    private val previousButton: ImageView
        get() = if (requireContext().isRtl) requireView().findViewById(R.id.next) else requireView().findViewById(
            R.id.previous
        )

    /**
     * Hands the show and current coordinates to PlayerUtils.play instead of retrying here.
     */
    override fun onAviError() {
        tvShow?.let { tvShow -> context?.let {
            PlayerUtils.play(it, tvShow, episodeCoordinates)
        } }
    }

    private fun onEpisode(episode: Episode) {
        this.episode = episode
        val color = BrandingUtils.color ?: resources.getColor(R.color.colorAccent)

        if (playFromBeginning) {
            episode.progress = 0
        }
        if (!isPauseDialog) {
            playerViewModel.play(episode, reset = shouldReset)
        }
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.title_text).text = getString(
            R.string.player_tv_show_title, episode.tvShowTitle
        )
        requireView().findViewById<TextView>(R.id.subtitle_text).text = getString(
            R.string.details_tv_show_title, episode.seasonNumber, episode.episodeNumber, episode.title
        )

        val nextEpisode = tvShow?.episodeNext(episode.coordinates)

        val gotoNextEpisode: () -> Unit
        // The same closure serves both the end of playback and the next button.
        if (nextEpisode != null) {
            gotoNextEpisode = {
                episodesCounter += 1
                historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                // After several episodes in a row, ask whether the user is still watching
                if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
                    isPauseDialog = true
                    tvShow?.title?.let {
                        showContinueWatchingDialog(
                            requireContext(), it,
                            {
                                isPauseDialog = false
                                episodesCounter = 0
                                updateEpisode(nextEpisode)
                            },
                            {
                                activity?.onBackPressed()
                            }
                        )
                    }
                } else {
                    updateEpisode(nextEpisode)
                }
            }
            nextButton.apply {
                setOnClickListener {
                    // Set to -1 so the increment inside gotoNextEpisode brings it to 0; a manual
                    // skip restarts the count and never opens the dialog.
                    episodesCounter = -1
                    gotoNextEpisode.invoke()
                }
            }.isEnabled = true
        } else {
            nextButton.apply { isEnabled = false }
            // With no next episode, reaching the end only calls setReplayIcon.
            gotoNextEpisode = { setReplayIcon() }
        }
        onEnded = gotoNextEpisode
        // Branding color is used when set, otherwise the accent; the second color is white when
        // enabled and gray when disabled.
        nextButton.imageTintList = DrawableUtils.getFocusableColor(
            color,
            resources.getColor(if (nextButton.isEnabled) R.color.white else R.color.gray_disabled)
        )

        previousButton.apply {
            val previousEpisode = tvShow?.episodePrevious(episode.coordinates)
            if (previousEpisode != null) {
                setOnClickListener {
                    // Saves the current episode's progress before leaving it, as the next path
                    // does.
                    historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                    updateEpisode(previousEpisode)
                }
                isEnabled = true
            } else {
                isEnabled = false
            }
        }
        previousButton.imageTintList = DrawableUtils.getFocusableColor(
            color, resources.getColor(
                if (!previousButton.isEnabled) R.color.gray_disabled else R.color.white
            )
        )

        // Replaced on each episode so that pausing saves the episode now showing.
        onPause = {
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
        }

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickListener {
            showSubtitlesDialog(playerViewModel)
        }
    }

    private fun updateEpisode(episode: Episode) {
        episodeCoordinates = episode.coordinates
        mediaViewModel.update(episode)
        // Only when the device is offline is the episode shown directly; otherwise onEpisode runs
        // when the view model delivers it.
        onMediaChanged()
        if (!NetworkUtils.isConnected(requireContext())) {
            onEpisode(episode)
        }
    }

    companion object {
        /**
         * Number of episodes in a row that end on their own before the continue-watching dialog is
         * shown.
         */
        private const val EPISODES_WITHOUT_PAUSE_COUNT = 3

        fun create(
            tvShow: TvShow,
            coordinates: Coordinates,
            playFromBeginning: Boolean = false
        ): TvShowExoPlayerFragment {
            // The show, coordinates and flag are stored as plain fields on the new instance, not
            // as fragment arguments.
            return TvShowExoPlayerFragment().apply {
                this.tvShow = tvShow
                episodeCoordinates = coordinates
                this.playFromBeginning = playFromBeginning
            }
        }
    }
}
