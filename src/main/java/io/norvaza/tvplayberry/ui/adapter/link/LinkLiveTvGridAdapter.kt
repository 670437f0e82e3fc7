/*
 * Grid variant of the live-TV channel adapter: it only creates grid item holders from the parent's
 * context, leaving binding, callbacks and buffered focus to the base class.
 */
package io.norvaza.tvplayberry.ui.adapter.link

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.tvplayberry.ui.viewholder.link.LinkLiveTvGridItemViewHolder

class LinkLiveTvGridAdapter(buffer: LifecycleBuffer? = null) : AbsLiveTvAdapter<LinkLiveTvGridItemViewHolder>(buffer = buffer) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvGridItemViewHolder {
        return LinkLiveTvGridItemViewHolder(
            context = parent.context,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
        )
    }

}
