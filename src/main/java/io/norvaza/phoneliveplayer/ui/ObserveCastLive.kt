/*
 * Each live item to cast is shown on the cast player, loaded, then played.
 */
package io.norvaza.phoneliveplayer.ui

internal suspend fun LivePlayerFragment.observeCastLive() {
    liveMediaViewModel.subscribeCastLiveFlow { liveTv ->
        binding?.playerView?.player = castViewModel.player
        castViewModel.setMediaItem(liveTv)
        castViewModel.play()
    }
}
