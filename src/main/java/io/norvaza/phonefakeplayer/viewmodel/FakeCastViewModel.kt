/*
 * Gives the cast screen a ViewModel that passes every property and command to the injected
 * CastPlayerManager. Every getter asks the manager again on each read, so values are never cached
 * here. The SavedStateHandle comes in through the assisted Factory, while CastPlayerManager is
 * injected.
 */
package io.norvaza.phonefakeplayer.viewmodel

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.phonecoreplayer.stateflow.FakeCastUIState
import io.norvaza.phonefakeplayer.manager.CastPlayerManager

import kotlinx.coroutines.flow.StateFlow

class FakeCastViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val castManager: CastPlayerManager
) : ViewModel() {

    /**
     * This is the manager's own flow, not a copy, so collectors see every state it emits.
     */
    val castPlayerStateFlow: StateFlow<FakeCastUIState> = castManager.castPlayerFlow

    /**
     * This property can be null, so callers must check it before use.
     */
    val player: CastPlayer?
        get() = castManager.player

    val isCasting: Boolean
        get() = castManager.isSessionAvailable()

    val isPlaying: Boolean
        get() = castManager.getPlayWhenReady()

    val isInitialized: Boolean
        get() = castManager.isInitialized()

    val isEnded: Boolean
        get() = castManager.isEnded()

    val currentMediaItemIndex: Int
        get() = castManager.getCurrentMediaItemIndex()

    fun createCastPlayer(context:Context) {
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

    fun playNext() {
        castManager.playNext()
    }

    fun playPrevious() {
        castManager.playPrevious()
    }

    /**
     * The pair holds the list of string triples and an index, the same shape that
     * PlayedFakeFlowWrapper's flows carry.
     */
    fun setMediaItems(fakeVideosAndIndex: Pair<List<Triple<String, String, String>>, Int>) {
        castManager.setMediaItems(fakeVideosAndIndex)
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): FakeCastViewModel
    }
}
