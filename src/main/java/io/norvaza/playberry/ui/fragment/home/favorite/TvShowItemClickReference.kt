/*
 * Turns a click on an Identifiable TV-show item into a call to onItemClick on the bound
 * AllFavoriteFragment, as an (Identifiable) -> Unit.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TvShowItemClickReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, AllFavoriteFragment::class.java, "onItemClick", "onItemClick(Lio/norvaza/data/interfaces/Identifiable;)V", 0), (Identifiable) -> Unit {
    /**
     * The receiver must be an AllFavoriteFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p0: Identifiable) {
        (receiver as AllFavoriteFragment).onItemClick(p0)
    }
}
