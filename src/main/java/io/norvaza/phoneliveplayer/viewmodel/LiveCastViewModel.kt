/*
 * Gives the UI access to a Media3 cast player by passing every call and property through to the
 * injected CastPlayerManager. UI state comes from the manager's state flow. The casting, playing,
 * initialised and ended flags are read from the manager on each access and are never cached here.
 * The assisted factory lets the caller supply the SavedStateHandle at creation time, while the
 * manager comes from injection.
 */
package io.norvaza.phoneliveplayer.viewmodel

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.stateflow.LiveCastUIState
import io.norvaza.phoneliveplayer.manager.CastPlayerManager

import kotlinx.coroutines.flow.StateFlow

class LiveCastViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val castManager: CastPlayerManager
) : ViewModel() {

    /**
     * This is the manager's own flow instance, so collectors see each state the manager emits.
     */
    val castPlayerStateFlow: StateFlow<LiveCastUIState> = castManager.castPlayerFlow
    val player: CastPlayer?
        get() = castManager.player

    /**
     * True when a cast session is available, which does not by itself mean media is playing.
     */
    val isCasting: Boolean
        get() = castManager.isSessionAvailable()

    val isPlaying: Boolean
        get() = castManager.playWhenReady

    val isInitialized: Boolean
        get() = castManager.isInitialized()

    val isEnded: Boolean
        get() = castManager.isEnded()

    fun createCastPlayer(context: Context) {
        castManager.createCastPlayer(context)
    }

    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castManager.initPlayer(sessionAvailabilityListener)
    }

    fun play() {
        castManager.play()
    }

    fun stop() {
        castManager.stop()
    }

    fun release() {
        castManager.release()
    }

    fun setMediaItem(liveVideo: LiveTv) {
        castManager.setMediaItem(liveVideo)
    }

    /**
     * Dagger generates this factory; the manager is injected and only the SavedStateHandle is
     * passed by the caller.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle
        ): LiveCastViewModel
    }
}
