/*
 * Passes each movie item touch's x and y straight to the fragment's onItemTouch.
 */
package io.norvaza.playberry.ui.fragment.home.recent

class MovieItemTouchListener(private val fragment: RecentFragment) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) = fragment.onItemTouch(x, y)
}
