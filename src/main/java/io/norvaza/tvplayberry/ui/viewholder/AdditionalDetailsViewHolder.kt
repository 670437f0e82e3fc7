/*
 * Fills a details panel with five labeled rows (creator, writer, director, genre, cast) from an
 * AdditionalDetailsHolder. Each row pairs a text view with its enclosing layout, and update
 * resolves both by id from the wrapped view for every row. A row whose value is null or blank is
 * hidden entirely, so empty fields leave no gap.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.tvplayberry.R

class AdditionalDetailsViewHolder(val view: View) {

    fun update(info: AdditionalDetailsHolder) {
        view.run {
            updateText(info.creator, resources.getString(R.string.details_creator), findViewById(R.id.creator_text),
                findViewById(R.id.creator_layout)
            )

            updateText(info.writer, resources.getString(R.string.details_writer), findViewById(R.id.writer_text),
                findViewById(R.id.writer_layout)
            )

            updateText(info.director, resources.getString(R.string.details_director), findViewById(R.id.director_text),
                findViewById(R.id.director_layout)
            )

            updateText(info.genres, resources.getString(R.string.details_genre), findViewById(R.id.genre_text),
                findViewById(R.id.genre_layout)
            )

            updateText(info.cast, resources.getString(R.string.details_cast), findViewById(R.id.cast_text),
                findViewById(R.id.cast_layout)
            )
        }
    }

    /**
     * Writes the label, two spaces, then the value, so a label "Cast:" with "A, B" yields "Cast:
     * A, B". For a blank value the previous text is left in the view and only the parent layout is
     * hidden.
     */
    private fun updateText(text: String?, startText: String, view: TextView, parent: View) {
        if (!text.isNullOrBlank()) {
            view.text = SpannableStringBuilder()
                .append("$startText  $text")
        }

        parent.isVisible = !text.isNullOrBlank()
    }
}
