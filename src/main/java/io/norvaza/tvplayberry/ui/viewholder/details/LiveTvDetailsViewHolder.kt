/*
 * Fills a live channel's details view with its title, the program airing now, that program's start
 * and stop times, and an optional search category. On each update, the title and subtitle lose
 * their marquee selection, and a delayed Runnable is posted to select them again. Scrolling text
 * therefore starts only after an item has stayed bound for the full delay.
 */
package io.norvaza.tvplayberry.ui.viewholder.details

import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R
import android.view.View

class LiveTvDetailsViewHolder(val view: View) :
    IDetailsViewHolder<LiveTv> {

    /**
     * Kept as fields so the same instances can be passed to removeCallbacks, which matches by
     * identity; a fresh lambda on each update could not be cancelled.
     */
    private val selectTitle = Runnable { view.findViewById<MaterialTextView>(R.id.title_text).isSelected = true }
    private val selectSubtitle = Runnable { view.findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = true }

    override fun update(item: LiveTv, searchCategory: Category?) {
        view.findViewById<MaterialTextView>(R.id.title_text).text = item.title

        val currentTime = System.currentTimeMillis()
        // The current program is the first one whose start and stop bracket the present time, with
        // both ends inclusive; with no match the subtitle and times come out null.
        val currentProgram =
            item.programs.firstOrNull { currentTime >= it?.start?.time.orZero() && currentTime <= it?.stop?.time.orZero() }
        view.findViewById<MaterialTextView>(R.id.subtitle_text).text = currentProgram?.title
        view.findViewById<MaterialTextView>(R.id.title_text).isSelected = false
        view.findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = false
        // Removing before posting leaves at most one pending select per view, so quick rebinds
        // restart the delay instead of stacking callbacks.
        view.findViewById<MaterialTextView>(R.id.title_text).removeCallbacks(selectTitle)
        view.findViewById<MaterialTextView>(R.id.title_text).postDelayed(selectTitle, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)
        view.findViewById<MaterialTextView>(R.id.subtitle_text).removeCallbacks(selectSubtitle)
        view.findViewById<MaterialTextView>(R.id.subtitle_text).postDelayed(selectSubtitle, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)

        val startProgram = TimeUtils.getTimeString(currentProgram?.start)
        val stopProgram = TimeUtils.getTimeString(currentProgram?.stop)
        // The no_info string is shown only when both formatted times are null or empty; if just
        // one is missing, both still go into the time format.
        view.findViewById<MaterialTextView>(R.id.time_text).text =
            if (startProgram.isNullOrEmpty() && stopProgram.isNullOrEmpty()) {
                view.context?.getString(R.string.no_info)
            } else {
                view.context?.getString(R.string.time, startProgram, stopProgram)
            }
        // The category line appears only when update receives a search category.
        view.findViewById<MaterialTextView>(R.id.category_text).visibility = if (searchCategory == null) View.GONE else View.VISIBLE
        view.findViewById<MaterialTextView>(R.id.category_text).text = searchCategory?.title
    }
}
