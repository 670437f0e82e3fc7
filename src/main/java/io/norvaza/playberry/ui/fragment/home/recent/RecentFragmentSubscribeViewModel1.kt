/*
 * Handles a loaded list of Identifiable items by pushing it into the adapter and then reporting it
 * to the fragment with its content type.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable

internal class RecentFragmentSubscribeViewModel1(private val adapter: AbsSimpleAdapter<Identifiable, *>, private val fragment: RecentFragment, private val type: RecentFragment.ContentType) :
  Function1<List<Identifiable>, Unit> {
    final override fun invoke(items: List<Identifiable>) {
        adapter.update(items);
        // Runs after adapter.update, so the fragment is notified only once the adapter holds the
        // new list.
        fragment.onDataLoaded(items, this.type);
    }
}
