/*
 * Live TV card inflated from link_livetv_item_layout; all binding and focus handling come from
 * AbsLinkLiveTvViewHolder.
 */
package io.norvaza.tvplayberry.ui.viewholder.link

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.tvplayberry.R

class LinkLiveTvItemViewHolder(
    override val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsLinkLiveTvViewHolder(R.layout.link_livetv_item_layout, context, inflater, parent)
