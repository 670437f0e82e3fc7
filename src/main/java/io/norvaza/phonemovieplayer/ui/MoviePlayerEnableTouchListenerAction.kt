/*
 * Re-enables the fragment's touch listener whenever it is invoked.
 */
package io.norvaza.phonemovieplayer.ui

internal class MoviePlayerEnableTouchListenerAction(private val fragment: MoviePlayerFragment): () -> Unit {
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
