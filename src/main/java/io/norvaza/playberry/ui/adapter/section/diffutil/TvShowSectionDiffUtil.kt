package io.norvaza.playberry.ui.adapter.section.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.core.enums.PagingCategory

/**
 * Rows are the same when they show the same category; their content is the same while the
 * category and its page flow are unchanged.
 */
class TvShowSectionDiffUtil : DiffUtil.ItemCallback<PagingCategory<TvShow>>() {

    override fun areItemsTheSame(oldItem: PagingCategory<TvShow>, newItem: PagingCategory<TvShow>): Boolean =
        oldItem.category.id == newItem.category.id

    override fun areContentsTheSame(oldItem: PagingCategory<TvShow>, newItem: PagingCategory<TvShow>): Boolean =
        oldItem == newItem
}
