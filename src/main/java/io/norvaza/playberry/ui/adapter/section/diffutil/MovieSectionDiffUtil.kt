package io.norvaza.playberry.ui.adapter.section.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.movie.Movie
import io.norvaza.core.enums.PagingCategory

/**
 * Rows are the same when they show the same category; their content is the same while the
 * category and its page flow are unchanged.
 */
class MovieSectionDiffUtil : DiffUtil.ItemCallback<PagingCategory<Movie>>() {

    override fun areItemsTheSame(oldItem: PagingCategory<Movie>, newItem: PagingCategory<Movie>): Boolean =
        oldItem.category.id == newItem.category.id

    override fun areContentsTheSame(oldItem: PagingCategory<Movie>, newItem: PagingCategory<Movie>): Boolean =
        oldItem == newItem
}
