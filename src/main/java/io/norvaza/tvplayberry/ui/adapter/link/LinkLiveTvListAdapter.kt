/*
 * List variant of the live-TV channel adapter: it only builds list item holders from the parent's
 * context, and passes its optional buffer on so updateFocus can restore focus.
 */
package io.norvaza.tvplayberry.ui.adapter.link

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.tvplayberry.ui.viewholder.link.LinkLiveTvItemViewHolder

class LinkLiveTvListAdapter(buffer: LifecycleBuffer? = null) : AbsLiveTvAdapter<LinkLiveTvItemViewHolder>(buffer = buffer) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvItemViewHolder {
        return LinkLiveTvItemViewHolder(
            context = parent.context,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
        )
    }

}
