/*
 * Hands every clicked recent item on to the fragment's common onItemClick method.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.interfaces.Identifiable

class RecentItemClickListener4(private val fragment: RecentFragment) : (Identifiable) -> Unit {
    override fun invoke(it: Identifiable) = fragment.onItemClick(it)
}
