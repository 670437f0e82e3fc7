/*
 * Exposes cast playback to the UI by handing every call and query to CastPlayerManager, which owns
 * the CastPlayer and the UI state. The UI observes castPlayerStateFlow and calls the control
 * methods, which change the manager's state. Dagger assisted injection builds the view model, so
 * the caller passes the SavedStateHandle and the graph supplies the manager.
 */
package io.norvaza.phonesportplayer.viewmodel

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.SportCastUIState
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedValues
import io.norvaza.phonesportplayer.manager.CastPlayerManager

import kotlinx.coroutines.flow.StateFlow

class SportCastViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val castManager: CastPlayerManager
) : ViewModel() {

    /**
     * This is the manager's own flow, not a copy, so its value is always the manager's latest
     * state.
     */
    val castPlayerStateFlow: StateFlow<SportCastUIState> = castManager.castPlayerFlow

    /**
     * The getter asks the manager on every access and can return null, so callers must check
     * before use.
     */
    val player: CastPlayer? get() = castManager.player

    fun isCasting(): Boolean = castManager.isSessionAvailable

    fun getCurrentProgress(): Long = castManager.currentProgress

    /**
     * Returns the manager's playWhenReady flag rather than a separate playing flag.
     */
    fun isPlaying(): Boolean = castManager.playWhenReady

    fun isInitialized(): Boolean = castManager.isInitialized

    fun isEnded(): Boolean = castManager.isEnded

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
     * Builds a new state that copies the six playback fields from the current value and replaces
     * only the double-tap flag. For example, a state that is ready with playWhenReady true stays
     * the same after pressDoubleTap(true), except that the double-tap flag becomes true.
     */
    fun pressDoubleTap(isDoubleTap: Boolean) {
        castManager.setPlayerUIState(
            SportCastUIState(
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

    fun setPlaybackSpeed(index: Int) {
        // The index must be within getPlaybackSpeedValues(), or this throws an index-out-of-bounds
        // exception.
        castManager.setPlaybackSpeed(getPlaybackSpeedValues()[index])
    }

    fun setMediaItem(sportEvent: SportEventDownload) {
        castManager.setMediaItem(sportEvent)
    }

    /**
     * Dagger generates this factory. Callers pass the SavedStateHandle to create(), and the
     * CastPlayerManager comes from the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SportCastViewModel
    }
}
