/*
 * View model for the cast player that passes nearly every call straight to the injected
 * CastPlayerManager and exposes the manager's own state flow and live getters. Instances are built
 * through the assisted Factory, which supplies the SavedStateHandle. Its own logic is limited to
 * pressDoubleTap, which rebuilds the UI state with one flag changed, and setMediaItem, which
 * fetches a missing media URL before passing the episode on.
 */
package io.norvaza.phonetvshowplayer.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.cast.SessionAvailabilityListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.TvShowCastUIState
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedValues
import io.norvaza.phonetvshowplayer.manager.CastPlayerManager
import kotlinx.coroutines.flow.StateFlow

class TvShowCastViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val castManager: CastPlayerManager,
    private val tvShowDownloadRepository: TvShowDownloadRepo
) : ViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): TvShowCastViewModel
    }

    val castPlayerStateFlow: StateFlow<TvShowCastUIState> = castManager.castPlayerFlow

    /**
     * These getters ask the manager on each read instead of caching, so each read reflects the
     * manager's current answer.
     */
    val player
        get() = castManager.getPlayer()

    val isCasting: Boolean
        get() = castManager.isSessionAvailable()

    val currentProgress: Long
        get() = castManager.getCurrentProgress()

    val isPlaying: Boolean
        get() = castManager.getPlayWhenReady()

    val isInitialized: Boolean
        get() = castManager.isInitialized()

    val isEnded: Boolean
        get() = castManager.isEnded()

    fun createCastPlayer(context: Context) = castManager.createCastPlayer(context)

    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) =
        castManager.initPlayer(sessionAvailabilityListener)

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) =
        castManager.initDoubleTapOverlay(doubleTapOverlay)

    fun play() = castManager.play()

    fun resume() = castManager.resume()

    fun pause() = castManager.pause()

    fun replay() = castManager.replay()

    fun stop() = castManager.stop()

    fun release() = castManager.release()

    fun forward() = castManager.forward()

    fun rewind() = castManager.rewind()

    /**
     * Copies every field of the current state and changes only isDoubleTap; any field added to
     * TvShowCastUIState must also be copied here or it will not carry over.
     */
    fun pressDoubleTap(isDoubleTap: Boolean) = castManager
        .setPlayerUIState(
            TvShowCastUIState(
                idle = castPlayerStateFlow.value.idle,
                buffering = castPlayerStateFlow.value.buffering,
                ready = castPlayerStateFlow.value.ready,
                playWhenReady = castPlayerStateFlow.value.playWhenReady,
                ended = castPlayerStateFlow.value.ended,
                error = castPlayerStateFlow.value.error,
                isDoubleTap = isDoubleTap
            )
        )

    /**
     * The index points into the list from getPlaybackSpeedValues, so it must come from a picker
     * built on that same list; an index out of range throws.
     */
    fun setPlaybackSpeed(index: Int) =
        castManager.setPlaybackSpeed(getPlaybackSpeedValues()[index])

    fun setMediaItem(episode: EpisodeDownload) {
        // When the URL is missing this call returns before the item is set, which happens later
        // inside the launched coroutine.
        if (episode.mediaUrl == null) {
            // Load the media URL before handing the episode to the cast player
            launchWithErrorHandler {
                val data = tvShowDownloadRepository.getEpisodeMedia(episode = episode)
                // On any state other than SUCCESS nothing reaches the cast player, so it keeps
                // whatever item it had.
                when (data.state) {
                    State.SUCCESS -> {
                        // The URL is written into the passed episode itself, so the caller's
                        // object keeps it and a later call skips the fetch.
                        episode.mediaUrl = data.data?.mediaUrl
                        castManager.setMediaItem(episode)
                    }
                    else -> {}
                }
            }
        } else {
            castManager.setMediaItem(episode)
        }
    }
}
