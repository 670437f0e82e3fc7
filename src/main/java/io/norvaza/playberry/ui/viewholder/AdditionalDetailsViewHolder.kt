/*
 * Fills a details panel with labelled rows for creator, writer, director, genres and cast from an
 * AdditionalDetailsHolder. update finds each row's TextView and passes it to updateText, which
 * writes a bold label and the value, and hides the row when the value is null or blank.
 */
package io.norvaza.playberry.ui.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.playberry.R

class AdditionalDetailsViewHolder(val view: View) {
    fun update(info: AdditionalDetailsHolder) {
        view.apply {
            updateText(
                R.string.details_creator,
                info.creator,
                findViewById(R.id.creator_text)
            )
            updateText(
                R.string.details_writer,
                info.writer,
                findViewById(R.id.writer_text)
            )
            updateText(
                R.string.details_director,
                info.director,
                findViewById(R.id.director_text)
            )
            updateText(
                R.string.details_genre,
                info.genres,
                findViewById(R.id.genre_text)
            )
            updateText(
                R.string.details_cast,
                info.cast,
                findViewById(R.id.cast_text)
            )
        }
    }

    private fun updateText(@StringRes labelId: Int, text: String?, view: TextView) {
        val builder = SpannableStringBuilder()
        val span = StyleSpan(Typeface.BOLD)

        var startIndex = builder.length
        builder.append(view.resources.getString(labelId))
        // The span covers only the label range, so a label 8 characters long is bold over indices
        // 0 to 8 and the value appended after it stays regular.
        builder.setSpan(span, startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        view.text = builder.append("  $text")
        // A null value is still written as the text "null" after the label, so it is this
        // visibility line that keeps empty rows out of sight.
        view.isVisible = text.isNullOrBlank().not()
    }
}
