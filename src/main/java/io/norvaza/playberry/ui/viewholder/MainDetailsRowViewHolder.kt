/*
 * Fills a row of title metadata from a MainDetailsHolder: release year, IMDb rating with its logo
 * and vote count, an optional duration, and an age-rating icon.
 */
package io.norvaza.playberry.ui.viewholder

import android.view.View
import android.widget.ImageView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.toDrawable

class MainDetailsRowViewHolder(val view: View) {

    fun update(info: MainDetailsHolder, showDuration: Boolean = true) = with(view) {
        findViewById<MaterialTextView>(R.id.year_text).text = info.releaseYear?.toString()

        // Rating, logo and vote count share one visibility, so the votes are hidden whenever the
        // rating is null, even when a vote count exists.
        val ratingVisibility = if (info.imdbRating != null) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(R.id.imdb_rating).visibility = ratingVisibility
        findViewById<ImageView>(R.id.imdb_logo).visibility = ratingVisibility
        findViewById<MaterialTextView>(R.id.imdb_votes).visibility = ratingVisibility

        findViewById<MaterialTextView>(R.id.imdb_rating).text = info.imdbRating?.toString()
        // When showDuration is false, the duration view is left untouched and keeps whatever text
        // it held.
        if (showDuration) {
            findViewById<MaterialTextView>(R.id.additional_text).text =
                info.duration?.let { TimeUtils.getHourMin(it) }
        }

        findViewById<MaterialTextView>(R.id.imdb_votes)?.apply {
            // A null vote count leaves the earlier text in place, and a value of 1200 shows as
            // (1200).
            info.imdbVotes?.let { text = "($it)" }
        }

        findViewById<ImageView>(R.id.age_rating).run {
            val rating = info.ageRating.toDrawable()
            visibility = if (rating != null) {
                setImageResource(rating)
                View.VISIBLE
            } else
                View.GONE
        }
    }
}
