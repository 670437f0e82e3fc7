/*
 * Adapts a two-float callback so each touch point is passed straight to
 * RecentFragment.onItemTouch.
 */
package io.norvaza.playberry.ui.fragment.home.recent

internal class RecentFragmentItemTouch(private val receiver: RecentFragment) : Function2<Float, Float, Unit> {
    final override fun invoke(x: Float, y: Float) {
        receiver.onItemTouch(x, y);
    }
}
