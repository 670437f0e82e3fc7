package io.norvaza.tvplayberry.ui.viewholder.details.main

import android.view.View
import com.google.android.material.textview.MaterialTextView
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R

class TvShowDetailsViewHolder(override val view: View) :
    AbsMainDetailsViewHolder<TvShow>(view) {

    override fun update(item: TvShow, searchCategory: Category?) {
        super.update(item, searchCategory = searchCategory)
        view.findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
        view.findViewById<MaterialTextView>(R.id.seasons_text).apply {
            visibility = View.VISIBLE
            // The number shown is the last season's, as on the episodes screen, and the plural
            // form is picked for that number. For seasons 1, 2 and 4, "4" is shown.
            // With no seasons, 0 is shown.
            text = view.context.resources.getQuantityString(
                R.plurals.seasons_count,
                item.seasons.lastOrNull()?.number ?: 0,
                item.seasons.lastOrNull()?.number ?: 0
            )
        }
    }
}
