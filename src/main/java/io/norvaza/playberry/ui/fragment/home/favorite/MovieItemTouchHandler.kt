/*
 * Passes the touch coordinates from a movie item on to the fragment.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

class MovieItemTouchHandler(private val fragment: AllFavoriteFragment) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) {
        fragment.onItemTouch(x, y)
    }
}
