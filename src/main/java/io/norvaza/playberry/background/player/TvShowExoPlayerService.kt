/*
 * Runs background playback for a TV show and moves between its episodes. onStartCommand reads the
 * show and starting coordinates from the intent bundle, plus an optional previous or next command.
 * switchEpisode finds the neighbouring episode, and updateEpisode loads its media and subtitles,
 * then posts it to episodeData. The observer registered in onCreate prepares and plays each posted
 * episode. currentCoordinates is the shared position that updateCurrent, updateButtons and
 * saveProgress all read, and nothing switches until tvShow is set.
 */
package io.norvaza.playberry.background.player

import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.player.TvShowPlayerActivity
import io.norvaza.playberry.ui.fragment.player.exo.AbsVideoPlayerFragment
import io.norvaza.playberry.utils.provider.INotificationActionReceiver
import io.norvaza.playberry.utils.provider.TvShowNotificationActionProvider

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TvShowExoPlayerService : ExoPlayerService() {

    private var tvShow: TvShow? = null

    @Inject
    lateinit var tvShowRepository: TvShowRepository

    override val actionProvider: TvShowNotificationActionProvider by lazy { TvShowNotificationActionProvider() }

    /**
     * Holds (-1, -1) until updateCurrent runs; every neighbour lookup, button update and progress
     * save is relative to this value.
     */
    private var currentCoordinates = TvShow.Coordinates(-1, -1)

    /**
     * Written with postValue from the coroutine in updateEpisode and observed in onCreate, so each
     * posted episode replaces what the player is playing.
     */
    val episodeData = MediatorLiveData<TvShow.Episode>()

    enum class Action(
        override val title: String,
        override val drawableRes: Int,
        override val requestCode: Int
    ) : INotificationActionReceiver.IActionName {
        // updateButtons offers only the entries whose neighbouring episode exists.
        PREVIOUS("Previous", io.norvaza.playberry.R.drawable.exo_notification_previous, 0),
        NEXT("Next", io.norvaza.playberry.R.drawable.exo_notification_next, 1)
    }

    override fun inject() {
        AppInjector.appComponent.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        // When an episode finishes, the shared counter is raised before switching, so
        // updateEpisode checks the new value.
        playerManager.player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    AbsVideoPlayerFragment.episodesCounter += 1
                    switchEpisode(Action.NEXT)
                }
            }
        })

        // The observer prepares the episode and then resumes, so playback starts without user
        // action.
        episodeData.observe(this as LifecycleOwner, Observer {
            playerManager.prepare(it, true)
            playerManager.resume()
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The bundle is read before the command, so a command in the same intent moves from the
        // coordinates it delivered.
        intent?.apply {
            getBundleExtra(DATA_KEY)?.apply {
                // tvShow must be set before updateCurrent, which looks up the episode's metadata
                // through it.
                tvShow = getSerializable(TVSHOW_KEY) as? TvShow
                (getSerializable(COORDINATES_KEY) as? TvShow.Coordinates)?.let { updateCurrent(it) }
            }
        }
        (intent?.getSerializableExtra(COMMAND_KEY) as? Action)?.let { switchEpisode(it) }
        return super.onStartCommand(intent, flags, startId)
    }

    override val activityIntent: Intent
        get() = Intent(this, TvShowPlayerActivity::class.java)

    /**
     * The built-in previous and next buttons are off; episode navigation comes from the custom
     * actions that updateButtons sets.
     */
    override fun PlayerNotificationManager.initControl() {
        setUsePlayPauseActions(true)
        setUseStopAction(false)
        setUsePreviousAction(false)
        setUseNextAction(false)
    }

    /**
     * Nothing happens when tvShow is null or there is no episode in that direction.
     */
    private fun switchEpisode(action: Action) {
        val episode = when (action) {
            Action.NEXT -> tvShow?.episodeNext(currentCoordinates)
            Action.PREVIOUS -> tvShow?.episodePrevious(currentCoordinates)
        }
        if (episode != null) {
            updateEpisode(episode)
        }
    }


    private fun updateEpisode(episode: TvShow.Episode) {
        // Runs while currentCoordinates still points at the old episode, so that episode's
        // position is the one saved.
        saveProgress()
        // Starting from 0, the first two automatic advances give 1 and 2 and load the next
        // episode; the third gives 3, so only progress is saved.
        if (AbsVideoPlayerFragment.episodesCounter < 3) {
            updateCurrent(episode.coordinates)

            // Both requests start before either is awaited, so they run concurrently.
            lifecycleScope.launch {
                val episodeMediaJob = async { tvShowRepository.getEpisodeMedia(episode) }
                val subtitlesJob = async { tvShowRepository.getEpisodeSubtitles(episode) }
                val mediaResponse = episodeMediaJob.await()
                val subtitlesResponse = subtitlesJob.await()
                val results = listOf(mediaResponse, subtitlesResponse)

                // Missing data falls back to an empty subtitle list, a null URL and
                // MediaType.UNKNOWN.
                val updatedMedia = episode.copy(
                    subtitlesList = subtitlesResponse.data?.subtitlesList ?: emptyList(),
                    mediaUrl = mediaResponse.data?.mediaUrl,
                    mediaType = mediaResponse.data?.mediaType ?: MediaType.UNKNOWN
                )

                StatefulData(results.getMergedState(), updatedMedia, results.getMergedError()).let {
                    if (it.data != null)
                        this@TvShowExoPlayerService.episodeData.postValue(it.data)
                }
            }
        }
    }

    private fun updateCurrent(episodeCoordinates: TvShow.Coordinates) {
        currentCoordinates = episodeCoordinates
        tvShow?.let {
            val ep = it.episodeAt(episodeCoordinates)
            ep?.metadata?.let { data -> exoPlayerNotificationManager.updateMetadata(data) }
        }
        updateButtons()
        // Keeps the coordinates in LifecycleBuffer under COORDINATES_KEY.
        LifecycleBuffer.get(this).save(COORDINATES_KEY, episodeCoordinates)
    }

    private fun updateButtons() {
        actionProvider.setActiveActions(
            buildList {
                if (tvShow?.episodePrevious(currentCoordinates) != null)
                    add(Action.PREVIOUS)
                if (tvShow?.episodeNext(currentCoordinates) != null)
                    add(Action.NEXT)
            }
        )
        // Invalidating rebuilds the notification so the new action set appears.
        exoPlayerNotificationManager.playerNotificationManager.invalidate()
    }

    override fun saveProgress() {
        tvShow?.let {
            // The episode is resolved from currentCoordinates before the coroutine launches, so a
            // later updateCurrent does not redirect this save.
            it.episodeAt(currentCoordinates)?.let { episode ->
                lifecycleScope.launch {
                    episode.updatePlaybackTime(playerManager.currentPosition)
                    historyRepository.saveProgress(episode)
                }
            }
        }
    }

    /**
     * The keys name the bundle entries that onStartCommand reads.
     */
    companion object : ExoPlayerService.Factory<TvShowExoPlayerService> {

        const val TVSHOW_KEY = "TVSHOW_KEY"
        const val COORDINATES_KEY = "COORDINATES_KEY"

        override fun getClazz() = TvShowExoPlayerService::class.java
    }
}
