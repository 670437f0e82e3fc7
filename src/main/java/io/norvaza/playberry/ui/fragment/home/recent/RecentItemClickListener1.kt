/*
 * Forwards a tapped recent item unchanged to the fragment's onItemClick handler.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.interfaces.Identifiable

class RecentItemClickListener1(private val fragment: RecentFragment) : (Identifiable) -> Unit {
    override fun invoke(it: Identifiable) = fragment.onItemClick(it)
}
