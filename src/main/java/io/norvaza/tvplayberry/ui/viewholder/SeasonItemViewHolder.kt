/*
 * Binds one season entry with its number and episode count, and sets text colours and
 * episode-count visibility from a three-way state. On focus gain the state is FOCUSED. On focus
 * loss it falls back to SELECTED if the view is selected, otherwise NONE. setSelected sets the
 * view's selected flag together with the state, so a later focus loss brings the selection look
 * back.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils

class SeasonItemViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<Season>(R.layout.season_item_layout, inflater, parent) {
    /**
     * The branding colour takes priority over the accent colour when it is set; both colours are
     * read once per holder.
     */
    private val focusedColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.white_tv)
    private var state = State.NONE

    private fun setState(value: State) {
        state = value
        itemView.findViewById<TextView>(R.id.season_text).setTextColor(if (value == State.FOCUSED) {
            focusedColor
        } else {
            nonFocusColor
        })

        itemView.findViewById<TextView>(R.id.episodes_text).setTextColor(if (value == State.FOCUSED) {
            focusedColor
        } else {
            nonFocusColor
        })

        // The episode count is hidden only in NONE, so a season that is selected but not focused
        // still shows it.
        itemView.findViewById<TextView>(R.id.episodes_text).visibility = if (value == State.NONE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        super.setOnFocusChangedListener {
            // The state is set before the caller's callback runs, so the callback already sees the
            // new colours.
            setState(if (it) {
                State.FOCUSED
            } else if (itemView.isSelected) {
                State.SELECTED
            } else {
                State.NONE
            })
            onFocusChanged(it)
        }
    }

    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        // Only the event is passed on, and the lambda's result tells whether the key is consumed.
        itemView.setOnKeyListener { v, keyCode, event -> onKey(event) }
    }

    fun setSelected(value: Boolean) {
        itemView.isSelected = value
        setState(if (value) {
            State.SELECTED
        } else {
            State.NONE
        })
    }

    override fun update(item: Season) {
        itemView.findViewById<TextView>(R.id.season_text).text = itemView.context.getString(R.string.details_season, item.number.toString())
        val episodesCount = item.episodes.size
        // The count both picks the plural form and fills in the number; for example, 1 gives the
        // singular string containing 1.
        itemView.findViewById<TextView>(R.id.episodes_text).text = itemView.resources.getQuantityString(R.plurals.episodes_count, episodesCount, episodesCount)

        itemView.background = DrawableUtils.getSelectableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), focusedColor, nonFocusColor)
    }

    enum class State {
        FOCUSED, SELECTED, NONE
    }
}
