/*
 * Base for main-content details that fills fields shared by MainDetailsHolder items: title with
 * delayed marquee, optional search category, year, IMDb rating and votes, age-rating image and
 * description. The movie subclass calls this update first and then sets its own fields. Optional
 * fields are overwritten or cleared on each call, so a reused view keeps nothing from the previous
 * item.
 */
package io.norvaza.tvplayberry.ui.viewholder.details.main

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.isRtl
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.toDrawable
import io.norvaza.tvplayberry.ui.viewholder.details.IDetailsViewHolder

abstract class AbsMainDetailsViewHolder<T : MainDetailsHolder>(open val view: View) :
    IDetailsViewHolder<T> {

    private val selectTitle = Runnable { view.findViewById<MaterialTextView>(R.id.title_text).isSelected = true }

    override fun update(item: T, searchCategory: Category?) {
        view.findViewById<MaterialTextView>(R.id.title_text).text = item.title
        view.findViewById<MaterialTextView>(R.id.title_text).isSelected = false

        view.findViewById<MaterialTextView>(R.id.title_text).removeCallbacks(selectTitle)
        // The delay is this class's private companion constant, not the interface's; both are 2000
        // ms, but changing one leaves the other as it is.
        view.findViewById<MaterialTextView>(R.id.title_text).postDelayed(selectTitle, MARQUEE_DELAY_TIME_MS)

        view.findViewById<MaterialTextView>(R.id.category_text).visibility = if (searchCategory == null) View.GONE else View.VISIBLE
        view.findViewById<MaterialTextView>(R.id.category_text).text = searchCategory?.title


        // A null year or rating sets the text to null, which clears the previous value.
        view.findViewById<MaterialTextView>(R.id.year_text).text = item.releaseYear?.toString()
        view.findViewById<MaterialTextView>(R.id.imdb_rating).text = item.imdbRating?.toString()

        // With no vote count, the votes view is hidden. A count of 0
        // hides it. 1234 shows as "(1234)".
        view.findViewById<MaterialTextView>(R.id.imdb_votes).isVisible = false
        item.imdbVotes?.let { voteCount ->
            view.findViewById<MaterialTextView>(R.id.imdb_votes).isVisible = voteCount > 0
            view.findViewById<MaterialTextView>(R.id.imdb_votes).text = "($voteCount)"
        }
        // If no drawable maps to the age rating, the image is cleared.
        view.findViewById<ImageView>(R.id.age_rating).setImageDrawable(null)
        item.ageRating.toDrawable()?.let {
            view.findViewById<ImageView>(R.id.age_rating).setImageResource(it)
        }

        // Nullable lookup, so layouts without a description view skip this block.
        view.findViewById<TextView?>(R.id.description_text)?.apply {
            // RTL layouts get no ellipsis
            ellipsize = if (context?.isRtl() == true) null else TextUtils.TruncateAt.END
            text = item.description
        }

        // The rating container hides when there is no rating, even if the votes view is visible.
        view.findViewById<View>(R.id.imdb_rating_view).isVisible = item.imdbRating != null

    }

    companion object {
        private const val MARQUEE_DELAY_TIME_MS = 2000L
    }
}
