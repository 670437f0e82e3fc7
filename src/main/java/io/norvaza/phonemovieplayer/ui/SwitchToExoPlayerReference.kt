package io.norvaza.phonemovieplayer.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference of arity 1 with the fragment as receiver. invoke casts the receiver back to
 * call switchToEXOPlayer.
 */
internal class SwitchToExoPlayerReference(
  fragment: MovieVLCPlayerFragment,
) : FunctionReferenceImpl(
  1,
  fragment,
  MovieVLCPlayerFragment::class.java,
  "switchToEXOPlayer",
  "switchToEXOPlayer(Z)V",
  0,
), (Boolean) -> Unit {
  override fun invoke(isStarted: Boolean) {
    (receiver as MovieVLCPlayerFragment).switchToEXOPlayer(isStarted)
  }
}
