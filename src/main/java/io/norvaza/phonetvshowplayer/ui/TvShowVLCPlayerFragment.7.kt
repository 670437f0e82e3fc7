package io.norvaza.phonetvshowplayer.ui

import android.view.View
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.ui.animations.hideMoreEpisodesWithAnimation
import io.norvaza.phonetvshowplayer.ui.animations.showMoreEpisodesWithAnimation

/**
 * Fragment that drives the TV show player screen, including the more-episodes panel:
 * opening and closing it, filling the season spinner and the episode list, and pausing
 * or resuming playback around it.
 */
class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment,
    NetworkHandlerFragment {


    private var _binding: FragmentTvShowVlcPlayerBinding? = null
    private val binding get() = _binding

    private var _controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    private val controllerBinding get() = _controllerBinding

    private var episode: EpisodeDownload? = null
    private var tvShow: TvShowDownload? = null

    private var selectedSeason: Season? = null

    private fun showEpisodesDialog() {
        // Clearing the list first keeps the previous season's episodes from showing while the new
        // ones load.
        playerViewModel.resetEpisodesCounter()
        moreEpisodesAdapter.submitList(emptyList())
        // first throws if no season matches the episode's season number, so the current episode's
        // season must be in seasons; a null seasons list leaves selectedSeason null.
        selectedSeason = tvShow?.seasons?.first { it.number == episode?.seasonNumber }
        binding?.episodesLayout?.moreEpisodesTopLayout?.titleTextMoreEpisodes?.text =
            controllerBinding?.titleText?.text
        binding?.episodesLayout?.moreEpisodesTopLayout?.subtitleTextMoreEpisodes?.text =
            controllerBinding?.subtitleText?.text

        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout =
            binding?.episodesLayout?.moreEpisodesTopLayout?.root
        showMoreEpisodesWithAnimation(this,
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )

        hideMoreEpisodesBackButtonAction()

        selectedSeason?.let { mediaViewModel.updateEpisodes(tvShow?.id ?: "tvShow not found", it.number) }

        binding?.episodesLayout?.moreEpisodes?.seasonsSpinner?.also {
            it.apply {
                setText(getString(R.string.season_dropdown, episode?.seasonNumber.toString()))
                val seasons = tvShow?.seasons?.toList() ?: emptyList()
                // Online, every season is offered.
                val seasonList = if (NetworkUtils.isConnected(requireContext())) {
                    seasons
                } else {
                    // Offline: only seasons with at least one downloaded episode
                    tvShow?.seasonsDownload?.toList().orEmpty().filter { season ->
                        season.episodesDownload.any { episode ->
                            episode.isDownloaded()
                        }
                    }
                }
                val value = seasonList.size
                // With zero or one season there is nothing to pick, so the spinner is centred and
                // drawn without the dropdown arrow.
                if (value <= 1) {
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    setOverlapSpinner(false)
                    setIcon(null)
                } else {
                    setOverlapSpinner(true)
                    setIcon(R.drawable.ic_arrow_drop_down)
                }
                setOnTouchEventAction(EpisodesDialogTouchAction(value, this@TvShowVLCPlayerFragment, seasonList, it))
            }
        }
    }

    /**
     * Offline, every episode must be an EpisodeDownload, or the cast throws.
     */
    private fun isSeasonDataIsNotEmpty(it: Season): Boolean {
        return if (NetworkUtils.isConnected(requireContext())) it.episodes.isNotEmpty()
        else it.episodes.any { episode -> (episode as EpisodeDownload).isDownloaded() }
    }

    private fun updateMoreEpisodesAdapter(
        seasons: List<EpisodeDownload>
    ) {
        // With no context, as when the fragment is detached, nothing is submitted.
        context?.let { context ->
            if (NetworkUtils.isConnected(context)) {
                moreEpisodesAdapter.submitList(seasons)
            } else {
                val downloadedEpisodes = seasons.filter { episodeDownload ->
                    episodeDownload.isDownloaded()
                }
                // Offline with nothing downloaded, the full list is shown only for the playing
                // episode's season; otherwise the adapter keeps its current list.
                if(downloadedEpisodes.isNotEmpty()) {
                    moreEpisodesAdapter.submitList(downloadedEpisodes)
                }else {
                    if (episode?.seasonNumber == seasons.firstOrNull()?.seasonNumber) {
                        moreEpisodesAdapter.submitList(seasons)
                    }
                }
            }
        }
    }

    private fun hideMoreEpisodesBackButtonAction() {
        // If the player is still buffering within the first 5_000 ms (five seconds), it is stopped
        // rather than paused, the loading indicator is hidden, and it is recorded as not running
        // before the panel opened.
        if (playerViewModel.playerStateFlow.value.buffering && playerViewModel.getCurrentProgress() <= 5_000L) {
            stopPlayer()
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(false)
            handleLoading(false)
        }
        // The flag records whether playback was running when the panel opened; after playback has
        // ended it is left unchanged.
        if (playerViewModel.isPlaying) {
            pausePlayer()
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(true)
        } else if (!playerViewModel.isEnded) {
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(false)
        }
    }
    private fun resumeEpisodeWithCloseMoreEpisodes() {
        // An ended episode is not restarted when the panel closes.
        if (!playerViewModel.isEnded) resumePlayer()
        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout = binding?.episodesLayout?.moreEpisodesTopLayout?.root
        hideMoreEpisodesWithAnimation(this,
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        // Resuming hides the controls after 600 ms, while closing with a pause shows them instead.
        launchWithDelay(600L) { hideController() }
    }

    private fun pauseEpisodeWithCloseMoreEpisodes() {
        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout = binding?.episodesLayout?.moreEpisodesTopLayout?.root
        hideMoreEpisodesWithAnimation(this,
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        launchWithDelay(600L) { showController() }
    }

}
