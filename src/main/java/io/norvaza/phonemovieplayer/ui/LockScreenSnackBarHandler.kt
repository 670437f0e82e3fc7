/*
 * Forwards the flag to the fragment's showLockScreenSnackBar extension as a (Boolean) -> Unit
 * callback.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenSnackBarHandler(
  private val fragment: MovieVLCPlayerFragment,
) : (Boolean) -> Unit {
  override fun invoke(showLockscreenSwiperSnack: Boolean) {
    fragment.showLockScreenSnackBar(showLockscreenSwiperSnack)
  }
}
