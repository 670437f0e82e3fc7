package io.norvaza.phonemovieplayer.ui


/**
 * Bound to the fragment; invoke calls its switchToEXOPlayer.
 */
internal class SwitchToExoPlayerReference(
  private val fragment: MovieVLCPlayerFragment,
) : (Boolean) -> Unit {
  override fun invoke(isStarted: Boolean) {
    fragment.switchToEXOPlayer(isStarted)
  }
}
