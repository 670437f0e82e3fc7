/*
 * Wraps the fragment's enableTouchListener call as a no-argument function object.
 */
package io.norvaza.phonemovieplayer.ui

internal class EnableTouchListenerAction(
  private val fragment: MovieVLCPlayerFragment,
) : () -> Unit {
  override fun invoke() {
    fragment.enableTouchListener()
  }
}
