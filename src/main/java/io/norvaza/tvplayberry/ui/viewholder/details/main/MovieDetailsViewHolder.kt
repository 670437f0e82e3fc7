/*
 * Movie details: the base fills the shared fields, then the seasons view is hidden and the
 * duration is shown in the format from TimeUtils.getHourMin.
 */
package io.norvaza.tvplayberry.ui.viewholder.details.main

import android.view.View
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R

class MovieDetailsViewHolder(override val view: View) :
    AbsMainDetailsViewHolder<Movie>(view) {

    override fun update(item: Movie, searchCategory: Category?) {
        super.update(item, searchCategory = searchCategory)
        // A movie has no seasons, so this view stays gone.
        view.findViewById<MaterialTextView>(R.id.seasons_text).visibility = View.GONE

        view.findViewById<MaterialTextView>(R.id.duration_text).apply {
            text = TimeUtils.getHourMin(item.duration)
        }
    }
}
