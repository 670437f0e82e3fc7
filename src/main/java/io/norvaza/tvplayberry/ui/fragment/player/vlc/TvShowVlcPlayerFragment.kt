/*
 * Plays the episodes of one TV show in the VLC player base fragment, handling the next and
 * previous buttons, what happens when an episode ends, and saving progress. create sets the show,
 * the starting coordinates and a replay flag before the fragment is shown. initViews looks up the
 * starting episode, and itemLiveData delivers later ones; both go to onEpisode, which starts
 * playback and rebuilds the controls for that episode. Changing episode goes through
 * updateEpisode, and progress is saved to historyViewModel before each change and when playback
 * pauses.
 */
package io.norvaza.tvplayberry.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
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
import io.norvaza.tvplayberry.objects.showContinueWatchingDialog
import io.norvaza.tvplayberry.ui.widget.VerticalIconText
import io.norvaza.data.episodeAt
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.updateEpisodesDefaultSubtitles

class TvShowVlcPlayerFragment : AbsVlcPlayerFragment() {

    private var episode: Episode? = null

    private var playFromBeginning = false

    private val mediaViewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }
    private val historyViewModel: SaveHistoryTvShowEpisodeViewModel by viewModels { appViewModelFactory }

    private var tvShow: TvShow? = null
    private var episodeCoordinates = Coordinates(0, 0)

    override val hasControl = true

    /**
     * In right-to-left layouts the next and previous ids swap, so this always returns the button
     * on the forward side of the reading direction.
     */
    private fun getNextButton() =
        if (requireContext().isRtl()) {
            requireView().findViewById<ImageView>(R.id.previous)
        } else {
            requireView().findViewById<ImageView>(R.id.next)
        }

    private fun getPreviousButton() =
        if (requireContext().isRtl()) {
            requireView().findViewById<ImageView>(R.id.next)
        } else {
            requireView().findViewById<ImageView>(R.id.previous)
        }

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, ::onEpisode)
    }

    override fun initViews() {
        super.initViews()

        getPreviousButton().isVisible = true
        getNextButton().isVisible = true

        // The chosen subtitles become the show's default and are copied to its episodes before the
        // whole show is saved; nothing happens while tvShow is null.
        onSubtitlesChosen = {
            tvShow?.apply { defaultSubtitles = it }?.updateEpisodesDefaultSubtitles(it)
            tvShow?.let { tvShow -> mediaViewModel.save(tvShow) }
        }

        // Runs only when create supplied a show; otherwise episode stays null until itemLiveData
        // delivers one.
        episode = tvShow?.episodeAt(episodeCoordinates)?.also { onEpisode(it) }
    }

    /**
     * Asks the view model to refresh the current episode; does nothing before an episode is known.
     */
    override fun updateLink() {
        episode?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onEpisode(episode: Episode) {
        this.episode = episode
        // This class never clears the flag, so every episode passed here restarts at zero, not
        // only the first.
        if (playFromBeginning) {
            episode.progress = 0
        }

        playerViewModel.play(episode, shouldReset)

        requireView().findViewById<TextView>(R.id.title_text).text =
            getString(R.string.player_tv_show_title, episode.tvShowTitle)
        requireView().findViewById<TextView>(R.id.subtitle_text).text = getString(
            R.string.details_tv_show_title,
            episode.seasonNumber,
            episode.episodeNumber,
            episode.title
        )
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE

        val primaryColor = BrandingUtils.color
            ?: resources.getColor(R.color.colorAccent)

        val nextEpisode = tvShow?.episodeNext(episode.coordinates)
        // With a following episode, both the end of playback and the next button run change; on
        // the last episode the button is disabled and the end shows the replay icon.
        onEnded = (
            if (nextEpisode != null) {
                // Each automatic advance increments episodesCounter; on reaching 3 a dialog is
                // shown instead of advancing, and continuing resets the counter to 0.
                val change: () -> Unit = {
                    episodesCounter++
                    val e = nextEpisode
                    historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                    // After several episodes in a row, ask whether to keep watching
                    if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
                        // If the show has no title, neither the dialog nor the advance happens.
                        tvShow?.title?.let {
                            showContinueWatchingDialog(
                                requireContext(),
                                it,
                                { episodesCounter = 0; updateEpisode(e) },
                                { activity?.onBackPressed() }
                            )
                        }
                    } else {
                        updateEpisode(nextEpisode)
                    }
                }
                getNextButton().setOnClickListener {
                    // Set to -1 so that change's increment brings it to 0, which restarts the
                    // count after a manual skip.
                    episodesCounter = -1
                    change()
                }
                getNextButton().isEnabled = true
                change
            } else {
                getNextButton().isEnabled = false
                vlcControllerViewHolder::setReplayIcon
            }
        )
        getNextButton().imageTintList = DrawableUtils.getFocusableColor(
            primaryColor,
            resources.getColor(
                if (getNextButton().isEnabled) R.color.white else R.color.gray_disabled
            )
        )

        // The button is enabled, and given a listener, only when episodePrevious finds an episode
        // before the current coordinates.
        getPreviousButton().isEnabled =
            tvShow?.episodePrevious(episode.coordinates)?.let { previousEpisode ->
                getPreviousButton().setOnClickListener {
                    historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                    updateEpisode(previousEpisode)
                }
                true
            } ?: false
        getPreviousButton().imageTintList = DrawableUtils.getFocusableColor(
            primaryColor,
            resources.getColor(
                if (getPreviousButton().isEnabled) R.color.white else R.color.gray_disabled
            )
        )

        // The resource value is a whole number, turned into Long for the controller.
        vlcControllerViewHolder.seekDistance = (
            resources.getInteger(R.integer.tvshow_seek_distance).toLong()
        )

        // Pausing records the progress of the episode that is playing now.
        onPause = {
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
        }
    }

    private fun updateEpisode(episode: Episode) {
        // The coordinates are stored so that initViews reopens this episode if the views are
        // rebuilt.
        this.episodeCoordinates = episode.coordinates
        mediaViewModel.update(episode)
        onMediaChanged()
        // Without a network connection, the episode is applied here directly instead of waiting
        // for itemLiveData.
        if (!NetworkUtils.isConnected(requireContext())) {
            onEpisode(episode)
        }
    }

    companion object {

        /**
         * Number of automatic advances allowed before the continue-watching dialog is shown.
         */
        private const val EPISODES_WITHOUT_PAUSE_COUNT = 3

        /**
         * The values are assigned straight to fields of the new instance, not passed as fragment
         * arguments.
         */
        fun create(
            tvShow: TvShow,
            coordinates: Coordinates,
            playFromBeginning: Boolean = false
        ): TvShowVlcPlayerFragment {
            val fragment = TvShowVlcPlayerFragment()
            fragment.tvShow = tvShow
            fragment.episodeCoordinates = coordinates
            fragment.playFromBeginning = playFromBeginning
            return fragment
        }
    }
}
