/*
 * Turns a long click on an Identifiable TV-show item into a call to onItemLongClick on the bound
 * AllFavoriteFragment, as an (Identifiable) -> Unit.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TvShowItemLongClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    AllFavoriteFragment::class.java,
    "onItemLongClick",
    "onItemLongClick(Lio/norvaza/data/interfaces/Identifiable;)V",
    0
), (Identifiable) -> Unit {
    /**
     * The receiver must be an AllFavoriteFragment, or the cast fails with ClassCastException.
     */
    override fun invoke(p0: Identifiable) {
        (this.receiver as AllFavoriteFragment).onItemLongClick(p0)
    }
}
