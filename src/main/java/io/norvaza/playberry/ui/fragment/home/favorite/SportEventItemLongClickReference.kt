/*
 * Turns a long click on an Identifiable sport-event item into a call to onItemLongClick on the
 * bound AllFavoriteFragment, as an (Identifiable) -> Unit.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SportEventItemLongClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    AllFavoriteFragment::class.java,
    "onItemLongClick",
    "onItemLongClick(Lio/norvaza/data/interfaces/Identifiable;)V",
    0
), (Identifiable) -> Unit {
    /**
     * The name and signature passed above describe this target; the receiver must be an
     * AllFavoriteFragment, or the cast fails.
     */
    override fun invoke(p0: Identifiable) {
        (this.receiver as AllFavoriteFragment).onItemLongClick(p0)
    }
}
