/*
 * Parameterless callback that calls enableTouchListener on the fragment.
 */
package io.norvaza.phonetvshowplayer.ui

class TouchListenerEnabler(private val fragment : TvShowVLCPlayerFragment): () -> Unit {
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
