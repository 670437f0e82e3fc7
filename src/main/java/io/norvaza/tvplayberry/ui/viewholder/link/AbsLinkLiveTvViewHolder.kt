/*
 * Binds a LiveTv channel into a card: it shows a placeholder over the banner until the image
 * loader's callback hides it, and fills in the title and the program airing now. Focus is handled
 * two ways. The focus listener swaps the content background colour and forwards the event to
 * onFocus. A foreground posted to the view's queue draws a stroke frame only while the card is
 * focused. The two subclasses in this package differ only in the layout they pass in.
 */
package io.norvaza.tvplayberry.ui.viewholder.link

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.ui.loadLinkLiveTvImage

abstract class AbsLinkLiveTvViewHolder(
    layoutId: Int,
    open val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<LiveTv>(layoutId, inflater, parent) {

    /**
     * Called on every focus change with the bound item; it defaults to a no-op, so focus works
     * without a listener.
     */
    var onFocus: (LiveTv, Boolean) -> Unit = { _, _ -> }

    override fun update(item: LiveTv) {
        itemView.findViewById<ShapeableImageView>(R.id.banner_image).apply {
            // Shown first on every bind so a recycled card does not keep the previous channel's
            // image state while the new one loads.
            showPlaceholder()
            loadLinkLiveTvImage(item.imageUrl) {
                hidePlaceholder()
            }
        }
        itemView.findViewById<MaterialTextView>(R.id.title_text).text = item.title
        val currentTimeMillis = System.currentTimeMillis()
        // Picks the first program whose start-to-stop range holds now, both ends inclusive: at
        // 10:30 a 10:00–11:00 program matches. With no match the text falls back to no_info.
        val currentProgram = item.programs.find {
            currentTimeMillis >= it?.start?.time.orZero() && currentTimeMillis <= it?.stop?.time.orZero()
        }
        itemView.findViewById<MaterialTextView>(R.id.program_title_text).text =
            currentProgram?.title ?: itemView.context.getString(R.string.no_info)
        val focusedColor = ContextCompat.getColor(itemView.context, R.color.light_purple)
        // Replaced on each bind so the listener captures the current item, not the one the view
        // held before.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            onFocus.invoke(item, hasFocus)
            val bgColor = when (hasFocus) {
                true -> ColorDrawable(focusedColor)
                else -> ColorDrawable(ContextCompat.getColor(itemView.context, R.color.heavy_purple))
            }
            itemView.findViewById<ConstraintLayout>(R.id.content_layout).background = bgColor
        }
        itemView.post {
            val strokeWidth = itemView.resources.getDimension(R.dimen.stroke_width).toInt()
            val foreground = DrawableUtils.getBackground(
                frameFocusedColor = focusedColor,
                strokeWidth = strokeWidth
            )
            (itemView as? FrameLayout)?.run {
                // Only the focused state is added, so when unfocused no state matches and no frame
                // is drawn; an itemView that is not a FrameLayout gets no frame at all.
                val drawable = StateListDrawable()
                drawable.addState(intArrayOf(android.R.attr.state_focused), foreground)
                this.foreground = drawable
            }
        }
    }

    private fun showPlaceholder() {
        itemView.findViewById<FrameLayout>(R.id.link_placeholder_foreground).visibility =
            View.VISIBLE
    }

    private fun hidePlaceholder() {
        itemView.findViewById<FrameLayout>(R.id.link_placeholder_foreground).visibility = View.GONE
    }

    fun setNextFocus(viewId: Int) {
        itemView.nextFocusUpId = viewId
    }
}
