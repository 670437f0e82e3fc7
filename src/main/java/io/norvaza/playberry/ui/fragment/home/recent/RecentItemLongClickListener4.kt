/*
 * Hands every long-pressed recent item on to the fragment's common onItemLongClick method.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.interfaces.Identifiable

class RecentItemLongClickListener4(private val fragment: RecentFragment) : (Identifiable) -> Unit {
    override fun invoke(it: Identifiable) = fragment.onItemLongClick(it)
}
