/*
 * Plays the episodes of one TV show on top of AbsVideoPlayerFragment and ties the current episode
 * to local playback, casting, saved watch history and the side controls. create sets the show and
 * episode coordinates on a new instance, and onCreate can replace the show from saved state.
 * initViewModels then looks up the episode at those coordinates and passes it to onEpisode, which
 * starts or only prepares playback, sets the titles and binds the control and end handlers to that
 * episode. Changing episodes goes through updateEpisode, which asks mediaViewModel for new media;
 * the itemLiveData observer then calls onEpisode again.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes

import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.isTrue
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShow.Coordinates
import io.norvaza.playberry.R
import io.norvaza.playberry.background.player.TvShowExoPlayerService
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.utils.objects.Alert
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showContinueWatchingDialog

class TvShowVideoPlayerFragment : AbsVideoPlayerFragment() {

    companion object {
        private const val TVSHOW_DATA_KEY = "TVSHOW_DATA_KEY"

        /**
         * The values go into fields, not fragment arguments. After recreation only tvShow comes
         * back, through onSaveInstanceState, and the coordinates come from LifecycleBuffer in
         * onStart or stay at the default.
         */
        fun create(tvShow: TvShow, coordinates: Coordinates): TvShowVideoPlayerFragment {
            val newFragment = TvShowVideoPlayerFragment()
            newFragment.tvShow = tvShow
            newFragment.episodeCoordinates = coordinates
            return newFragment
        }
    }

    var tvShow: TvShow? = null
    private var episode: TvShow.Episode? = null

    override val serviceCaller = TvShowExoPlayerService

    private val mediaViewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }
    val historyViewModel: SaveHistoryTvShowEpisodeViewModel by viewModels { appViewModelFactory }

    /**
     * Stays at season and episode zero until create or onStart sets real coordinates.
     */
    private var episodeCoordinates: Coordinates = Coordinates(0, 0)

    /**
     * Packs the show and the current coordinates for the service side. COORDINATES_KEY is also the
     * key onStart reads from LifecycleBuffer.
     */
    override fun getServiceData(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("TVSHOW_KEY", tvShow)
        bundle.putSerializable("COORDINATES_KEY", episodeCoordinates)
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved show takes precedence, and the value set by create is kept only when no saved
        // state exists.
        tvShow =
            savedInstanceState?.getSerializable(TVSHOW_DATA_KEY) as? TvShow ?: tvShow
    }

    override fun initViewModels() {
        super.initViewModels()
        // The observer is registered before the first lookup, so later media updates also reach
        // onEpisode. If the show or episode is missing, episode stays null and nothing plays until
        // the LiveData emits.
        mediaViewModel.itemLiveData.handle(this) { onEpisode(it) }
        episode = tvShow?.episodeAt(episodeCoordinates)?.let {
            onEpisode(it)
            it
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.VISIBLE
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.VISIBLE
        // A subtitle choice becomes the show's default and is saved through mediaViewModel.
        onSubtitlesChosen = {
            tvShow?.updateDefaultSubtitles(it)
            tvShow?.let {
                mediaViewModel.save(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(TVSHOW_DATA_KEY, tvShow)
    }

    override fun onStart() {
        super.onStart()
        (LifecycleBuffer[this].get("COORDINATES_KEY") as? Coordinates)?.let {
            episodeCoordinates = it
            tvShow?.episodeAt(it)?.let {
                onEpisode(it, false)
            }
        }
    }

    override fun updateLink() {
        val ep = episode
        // Only streamed episodes, or the case of no episode at all, ask for refreshed media;
        // downloaded episodes keep their link. With a null episode the let below does nothing.
        if (ep == null || ep.isDownloaded.not())
            episode?.let {
                mediaViewModel.updateMedia(it)
            }
    }

    @SuppressLint("SetTextI18n")
    private fun onEpisode(episode: TvShow.Episode, shouldPlay: Boolean = true) {
        this.episode = episode
        // Counts downloaded episodes in a row, and any streamed one resets the count; for example
        // downloaded, downloaded, streamed gives 1, 2, 0.
        if (episode.isDownloaded) downloadedEpisodesCounter += 1 else downloadedEpisodesCounter = 0
        if (shouldPlay) {
            if (castPlayerManager?.isCasting.isTrue())
                // While casting, a finished episode restarts at position 0 and any other episode
                // resumes at its saved progress.
                castPlayerManager?.prepare(getCastData(), if (episode.isFinished) 0 else episode.progress)
            else
                if (isPauseDialog.not()) playWithPermission {
                    playerViewModel.play(
                        episode,
                        shouldReset = shouldReset
                    )
                }
        } else
            playerViewModel.initPlayable(episode)
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE
        // Both icons are hidden first, and the next-episode icon is shown again below only when a
        // following episode exists.
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.title_text)
            .text = getString(R.string.player_tv_show_title, episode.tvShowTitle)
        requireView().findViewById<TextView>(R.id.subtitle_text)
            .text = getString(
            R.string.details_tv_show_title,
            episode.seasonNumber.toString(),
            episode.episodeNumber.toString(),
            episode.title
        )
        tvShow?.episodeNext(episode.coordinates)?.let { nextEp ->
            val gotoNextEpisodeSelected: () -> Unit = selected@{
                // Automatic endings raise this counter, while manual actions set it to -1 so this
                // increment brings it back to 0. Three automatic endings in a row take it 0, 1, 2,
                // 3 and trigger the prompt, unless at least three downloaded episodes ran in a
                // row.
                episodesCounter += 1
                // Progress of the finishing episode is saved before any switch.
                historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                // After several episodes in a row, ask whether the user is still watching
                if (episodesCounter >= 3 && downloadedEpisodesCounter < 3) {
                    playerViewModel.stop()
                    isPauseDialog = true
                    // Confirming clears the pause flag and counter and advances, and declining
                    // leaves through a back press.
                    requireContext().showContinueWatchingDialog(
                        tvShow?.title ?: return@selected,
                        {
                            isPauseDialog = false
                            episodesCounter = 0
                            updateEpisode(nextEp)
                        },
                        { activity?.onBackPressed() }
                    )
                } else
                    updateEpisode(nextEp)
            }
            requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                .setOnClickListener {
                    // A manual skip starts a fresh run, so it never counts toward the prompt.
                    episodesCounter = -1
                    gotoNextEpisodeSelected.invoke()
                }
            requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                .visibility = if (isLocked) View.GONE else View.VISIBLE
            setOnEnded(gotoNextEpisodeSelected)
        } ?: setOnEnded { setReplayIcon() }
        setSeekDistance(resources.getInteger(R.integer.tvshow_seek_distance))
        // Progress is saved on each pause.
        setOnPause {
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
        }
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
            .setOnClickListener {
                episodesCounter = -1
                historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                showEpisodesDialog(episode)
            }
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
            .setOnClickListener {
                episodesCounter = -1
                val controller: IExoPlayerController =
                    if (castPlayerManager?.isCasting.isTrue()) castPlayerManager ?: playerViewModel else playerViewModel
                showSubtitlesDialog(controller)
            }
    }

    override fun onAviError() {
        // Reopens the player for the same show at the current coordinates, and returns early if
        // the fragment has no context.
        isBackPressed = true
        tvShow?.let { NavigationUtils.gotoTvShowPlayer(context ?: return, it, episodeCoordinates) }
    }

    fun updateEpisode(episode: TvShow.Episode) {
        episodeCoordinates = episode.coordinates
        if (episode.isDownloaded)
            // Downloaded episodes go through updateDownloaded and streamed ones through update;
            // both rely on the observer to reach onEpisode.
            mediaViewModel.updateDownloaded(episode, false)
        else
            mediaViewModel.update(episode)
        onMediaChanged()
        // Offline, onEpisode is called directly so the switch happens without waiting for a
        // network result.
        if (NetworkUtils.isConnected(requireContext()).not())
            onEpisode(episode)
    }

    private fun showEpisodesDialog(currentEpisode: TvShow.Episode) {
        val arrayEpisodes = tvShow?.allEpisodes?.map {
            "${getString(
                R.string.details_season_episode,
                it.seasonNumber.toString(),
                it.episodeNumber.toString()
            )} - ${it.title}"
        }?.toTypedArray()
        // Both the labels and this index come from allEpisodes, so the chosen position maps back
        // to an episode through getOrNull below.
        val checkedItem = tvShow?.allEpisodes?.indexOfFirst {
            it.id == currentEpisode.id
        }

        if (arrayEpisodes != null && checkedItem != null) {
            val dialog = Alert(requireContext(), true)
                .setTitle(getString(R.string.dialog_episodes))
                .setSingleChoiceItems(
                    arrayEpisodes,
                    checkedItem
                ) { dialog, which ->
                    tvShow?.allEpisodes?.getOrNull(which)?.let {
                        updateEpisode(it)
                    }
                    dialog.dismiss()
                }
                .create()
            dialog.enableTranslucency()
            dialog.show()
        }
    }

    /**
     * Builds the cast item from the current episode, with its media URL, the show title and its
     * image as artwork, and falls back to empty strings when there is no episode.
     */
    override fun getCastData(): MediaItem =
        MediaItem.Builder().setUri(episode?.mediaUrl ?: "").setMimeType(MimeTypes.VIDEO_UNKNOWN)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(episode?.tvShowTitle)
                    .setArtworkUri(
                        Uri.parse(
                            episode?.imageUrl ?: ""
                        )
                    ).build()
            ).build()
}
