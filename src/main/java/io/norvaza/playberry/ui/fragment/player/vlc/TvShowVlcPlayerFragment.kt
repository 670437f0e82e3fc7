/*
 * Plays the episodes of one TV show in a VLC-based player fragment. create sets the show and
 * starting coordinates; onCreate turns them into an episode (or restores both from the saved
 * bundle), and initViews passes it to onEpisode, which starts playback, fills the titles and wires
 * the next-episode, pause and episode-list actions. Switching goes through updateEpisode, which
 * asks mediaViewModel to load the episode; results come back through the itemLiveData observer
 * into onEpisode, or directly when offline. Two counters decide when to pause with a
 * continue-watching prompt.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.utils.objects.Alert
import io.norvaza.playberry.utils.objects.showContinueWatchingDialog

class TvShowVlcPlayerFragment : AbsVLCPlayerFragment() {
    private val mediaViewModel by viewModels<MediaTvShowViewModel> { appViewModelFactory }
    private val historyViewModel by viewModels<SaveHistoryTvShowEpisodeViewModel> { appViewModelFactory }
    private var tvShow: TvShow? = null
    private var episode: TvShow.Episode? = null
    /**
     * Overwritten by create and by updateEpisode; onCreate uses it to look up the first episode.
     */
    private var episodeCoordinates: TvShow.Coordinates = TvShow.Coordinates(0, 0)

    override fun initViewModels() {
        super.initViewModels()
        // observer
        mediaViewModel.itemLiveData.handle(this) { onEpisode(it) }
    }

    override val hasControl: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated fragment loses the fields set by create, so the show and current episode are
        // read back from the bundle filled in onSaveInstanceState.
        if (savedInstanceState != null) {
            tvShow = savedInstanceState.getSerializable(TVSHOW_DATA_KEY) as? TvShow
            episode = savedInstanceState.getSerializable(EPISODE_DATA_KEY) as? TvShow.Episode
        } else {
            // Stays null when create was not used, in which case initViews starts nothing.
            episode = tvShow?.episodeAt(episodeCoordinates)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(TVSHOW_DATA_KEY, tvShow)
        outState.putSerializable(EPISODE_DATA_KEY, episode)
    }

    override fun initViews() {
        super.initViews()

        // visibility
        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.VISIBLE
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.VISIBLE

        // subtitles chosen
        onSubtitlesChosen = {
            tvShow?.updateDefaultSubtitles(it)
            tvShow?.let { mediaViewModel.save(it) }
        }

        // episode
        episode?.let { onEpisode(it) }
    }

    /**
     * Only a streamed episode gets its link refreshed; a null or downloaded episode does nothing.
     */
    override fun updateLink() {
        when{
            episode != null && !episode!!.isDownloaded ->{mediaViewModel.updateMedia(episode!!)}
        }
    }

    private fun onEpisode(episode: TvShow.Episode) {
        this.episode = episode
        // Counts downloaded episodes in a row; any streamed episode resets it, so three downloaded
        // ones in a row give 3 and skip the continue prompt.
        if(episode.isDownloaded){
            downloadedEpisodesCounter = downloadedEpisodesCounter + 1
        }else
        {
            downloadedEpisodesCounter = 0
        }
        // While the continue prompt is open, a newly delivered episode is shown but not played.
        if (!isPauseDialog) {
            playWithPermission { playerViewModel.play(episode, shouldReset) }
        }
        // visibility
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE

        // title
        val title = requireView().findViewById<TextView>(R.id.title_text)
        title.text = getString(R.string.player_tv_show_title, episode.tvShowTitle)
        requireView().findViewById<TextView>(R.id.subtitle_text).text = getString(
            R.string.details_tv_show_title,
            episode.seasonNumber.toString(),
            episode.episodeNumber.toString(),
            episode.title
        )

        // next episode
        var nextEpisode = tvShow?.episodeNext(episode.coordinates)
        // Saves progress, then advances; once episodesCounter reaches 3 while fewer than 3
        // downloaded episodes have played in a row, the player stops and the prompt asks first.
        val gotoNextEpisode = {
            episodesCounter = episodesCounter + 1
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
            // after several episodes in a row (not mostly downloaded), ask before continuing
            if(episodesCounter >= 3 && downloadedEpisodesCounter < 3){
                isPauseDialog = true
                playerViewModel.vlcPlayerManager.stop()
                // The prompt appears only when the show has a title.
                tvShow?.title?.let { showTitle ->
                    showContinueWatchingDialog(
                        requireContext(), showTitle, {
                            // The counter and flag are cleared before updateEpisode so the episode
                            // it delivers to onEpisode starts playing.
                            episodesCounter = 0
                            playerViewModel.resume()
                            isPauseDialog = false
                            updateEpisode(nextEpisode!!)
                        },{
                            // Declining leaves the player through the activity's back handling.
                            activity?.onBackPressed()
                        }
                    )
                }
            }else
            {
                updateEpisode(nextEpisode!!)
            }
        }
        // With a next episode, both the button and the end of playback advance; otherwise the end
        // only shows the replay icon.
        if (nextEpisode != null) {
            val nextEpisodeIconText = requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
            nextEpisodeIconText.setOnClickListener {
                // Set to -1 so the increment in gotoNextEpisode makes it 0: a manual skip restarts
                // the count of automatic advances.
                episodesCounter = -1
                gotoNextEpisode()
            }
            // Hidden while the controls are locked.
            nextEpisodeIconText.visibility = if (isLocked()) View.GONE else View.VISIBLE
            onEnded = { gotoNextEpisode() }
        } else {
            onEnded = vlcControllerViewHolder::setReplayIcon
        }

        // seek interval
        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.tvshow_seek_distance)

        // pause
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(episode)) }

        // episodes dialog
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).setOnClickListener {
            // Choosing from the list also restarts the automatic-advance count, after saving
            // progress of the current episode.
            episodesCounter = -1
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
            showEpisodesDialog(episode)
        }
    }

    /**
     * Downloaded episodes go through updateDownloaded with false, streamed ones through update;
     * when offline, onEpisode is also called here directly.
     */
    internal fun updateEpisode(episode: TvShow.Episode) {
        episodeCoordinates = episode.coordinates
        if(episode.isDownloaded){
            mediaViewModel.updateDownloaded(episode, false)
        }else
        {
            mediaViewModel.update(episode)
        }
        onMediaChanged()

        if(!NetworkUtils.isConnected(requireContext()))onEpisode(episode)
    }

    /**
     * Lists every episode of the show as a single-choice list with the current one preselected.
     */
    private fun showEpisodesDialog(currentEpisode: TvShow.Episode) {
        val ss = tvShow?.allEpisodes?.map {
            getString(
                R.string.details_season_episode,
                it.seasonNumber.toString(),
                it.episodeNumber.toString()
            ) + " - " + it.title
        }?.toTypedArray()
        // Gives -1 when the current episode is not in the list.
        val integer = tvShow?.allEpisodes?.indexOfFirst { it.id == currentEpisode.id }
        val onSelect = { dialog: DialogInterface, which: Int ->
            tvShow?.allEpisodes?.getOrNull(which)?.let { updateEpisode(it) }
            dialog.dismiss()
        }

        // Nothing is shown when the show is null.
        if(ss != null && integer != null) {
            val dialog = Alert(requireContext(), true)
                .setTitle(getString(R.string.dialog_episodes))
                .setSingleChoiceItems(ss, integer) { dialog, which -> onSelect(dialog, which) }
                .create()
            dialog.enableTranslucency()
            dialog.show()
        }
    }

    companion object {
        private const val TVSHOW_DATA_KEY = "TVSHOW_DATA_KEY"
        private const val EPISODE_DATA_KEY = "EPISODE_DATA_KEY"

        /**
         * Fields are set directly rather than through arguments, which is why onSaveInstanceState
         * writes them to the bundle.
         */
        fun create(tvShow: TvShow, coordinates: TvShow.Coordinates): TvShowVlcPlayerFragment {
            val tvShowVlcPlayerFragment = TvShowVlcPlayerFragment()
            tvShowVlcPlayerFragment.tvShow = tvShow
            tvShowVlcPlayerFragment.episodeCoordinates = coordinates
            return tvShowVlcPlayerFragment
        }
    }
}
