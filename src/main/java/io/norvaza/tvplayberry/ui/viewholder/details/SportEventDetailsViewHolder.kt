/*
 * Fills a sport event's details view, with the event's category title on top, the event title
 * below and the date as a short month string in the time slot. Each text line is deselected and
 * then reselected after the shared delay, so the marquee restarts per item. The searchCategory
 * argument is ignored.
 */
package io.norvaza.tvplayberry.ui.viewholder.details

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R

class SportEventDetailsViewHolder(val view: View) :
    IDetailsViewHolder<SportEvent> {

    private val selectTitle = Runnable { view.findViewById<MaterialTextView>(R.id.title_text).isSelected = true }
    private val selectSubtitle = Runnable { view.findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = true }

    override fun update(item: SportEvent, searchCategory: Category?) {

        // The title slot holds the event's category title; the subtitle slot holds the event
        // title.
        view.findViewById<MaterialTextView>(R.id.title_text).text = item.categoryTitle
        view.findViewById<MaterialTextView>(R.id.title_text).isSelected = false
        view.findViewById<MaterialTextView>(R.id.title_text).removeCallbacks(selectTitle)
        view.findViewById<MaterialTextView>(R.id.title_text).postDelayed(selectTitle, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)



        view.findViewById<MaterialTextView>(R.id.subtitle_text).text = item.title
        view.findViewById<MaterialTextView>(R.id.subtitle_text).isSelected = false
        // The old pending select is dropped before a new one is posted, so only the latest bind
        // selects the subtitle.
        view.findViewById<MaterialTextView>(R.id.subtitle_text).removeCallbacks(selectSubtitle)
        view.findViewById<MaterialTextView>(R.id.subtitle_text).postDelayed(selectSubtitle, IDetailsViewHolder.MARQUEE_DELAY_TIME_MS)

        // Always hidden here, whatever searchCategory is passed.
        view.findViewById<MaterialTextView>(R.id.category_text).isVisible = false
        view.findViewById<MaterialTextView>(R.id.time_text).text = TimeUtils.getShortMonthDateString(item.date)
    }
}
