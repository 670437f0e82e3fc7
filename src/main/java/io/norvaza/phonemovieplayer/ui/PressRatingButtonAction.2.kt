/*
 * Calls pressRatingButton on the fragment's player view model whenever it is invoked with an
 * AbsActivity.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class PressRatingButtonAction(
  private val fragment: MovieVLCPlayerFragment,
) : (AbsActivity) -> Unit {
  override fun invoke(activity: AbsActivity) {
    fragment.playerViewModel.pressRatingButton()
  }
}
