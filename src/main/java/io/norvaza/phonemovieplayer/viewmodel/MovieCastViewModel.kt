/*
 * Exposes a CastPlayerManager to the cast screen, mostly by passing each call straight through.
 * The UI state is the manager's castPlayerFlow. pressDoubleTap rebuilds that state with only the
 * double-tap flag changed and pushes it back through setPlayerUIState. setMediaItem makes sure the
 * movie has a media URL before it reaches the manager, and fetches the URL from MovieDownloadRepo
 * when it is missing. Instances are built through the assisted Factory, which supplies the
 * SavedStateHandle.
 */
package io.norvaza.phonemovieplayer.viewmodel

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.cast.SessionAvailabilityListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.MovieCastUIState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonemovieplayer.manager.CastPlayerManager

import kotlinx.coroutines.flow.StateFlow

class MovieCastViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val castManager: CastPlayerManager,
    private val movieDownloadRepository: MovieDownloadRepo
) : ViewModel() {

    /**
     * This is the manager's own flow object, not a copy.
     */
    val castPlayerStateFlow: StateFlow<MovieCastUIState> = castManager.castPlayerFlow

    val player get() = castManager.player

    fun isCasting() = castManager.isSessionAvailable

    fun getCurrentProgress() = castManager.currentProgress

    fun isPlaying() = castManager.playWhenReady

    fun isInitialized() = castManager.isInitialized

    fun isEnded() = castManager.isEnded

    fun createCastPlayer(context: Context) {
        castManager.createCastPlayer(context)
    }

    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castManager.initPlayer(sessionAvailabilityListener)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        castManager.initDoubleTapOverlay(doubleTapOverlay)
    }

    fun play() {
        castManager.play()
    }

    fun resume() {
        castManager.resume()
    }

    fun pause() {
        castManager.pause()
    }

    fun replay() {
        castManager.replay()
    }

    fun stop() {
        castManager.stop()
    }

    fun release() {
        castManager.release()
    }

    fun forward() {
        castManager.forward()
    }

    fun rewind() {
        castManager.rewind()
    }

    /**
     * Copies idle, buffering, ready, playWhenReady, ended and error from the current value, so
     * only the double-tap flag differs in the state that is pushed.
     */
    fun pressDoubleTap(isDoubleTap: Boolean) {
        castManager.setPlayerUIState(
            MovieCastUIState(
                castPlayerStateFlow.value.idle,
                castPlayerStateFlow.value.buffering,
                castPlayerStateFlow.value.ready,
                castPlayerStateFlow.value.playWhenReady,
                castPlayerStateFlow.value.ended,
                castPlayerStateFlow.value.error,
                isDoubleTap
            )
        )
    }

    /**
     * The index selects from playbackSpeedValues, and an index outside that range throws.
     */
    fun setPlaybackSpeed(index: Int) {
        castManager.setPlaybackSpeed(playbackSpeedValues[index])
    }

    fun setMediaItem(movie: MovieDownload) {
        // The URL is fetched only when it is missing. On success the movie is updated in place and
        // then handed on.
        if (movie.mediaUrl == null) {
            launchWithErrorHandler {
                movieDownloadRepository.getMovieMedia(movie).let {
                    when (it.state) {
                        // Any other state is ignored, so the manager gets no media item and
                        // nothing is reported here. Exceptions are left to launchWithErrorHandler.
                        State.SUCCESS -> {
                            movie.mediaUrl = it.data?.mediaUrl
                            castManager.setMediaItem(movie)
                        }
                        else -> Unit
                    }
                }
            }
        } else {
            castManager.setMediaItem(movie)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): MovieCastViewModel
    }
}
