/*
 * Passes two Float values from a TV-show item touch to onItemTouch on the bound
 * AllFavoriteFragment, in the same order.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TvShowItemTouchReference(receiver: Any?) : FunctionReferenceImpl(2, receiver, AllFavoriteFragment::class.java, "onItemTouch", "onItemTouch(FF)V", 0), (Float, Float) -> Unit {
    override fun invoke(p0: Float, p1: Float) {
        (receiver as AllFavoriteFragment).onItemTouch(p0, p1)
    }
}
