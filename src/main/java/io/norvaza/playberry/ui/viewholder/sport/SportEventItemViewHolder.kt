/*
 * Binds a sport event into a paged list row: the title, a favorite mark, watch progress tinted
 * with the brand color, and a logo image. updateContentAccess toggles a subscribers-only overlay
 * on the row. Unlike the episode row, update hides views with INVISIBLE. The overlay views are
 * found by id on each call rather than through the binding.
 */
package io.norvaza.playberry.ui.viewholder.sport

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.SportEventItemLayoutBinding

class SportEventItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<SportEvent>(
    layoutId = R.layout.sport_event_item_layout,
    inflater = inflater,
    parent = parent
), ContentAccessUpdater {

    private val viewBinding: SportEventItemLayoutBinding by viewBinding(SportEventItemLayoutBinding::bind)

    override fun update(item: SportEvent) {
        itemView.apply {
            viewBinding.eventTitle.text = item.title
            // INVISIBLE keeps the icon's space in the layout when the event is not a favorite.
            viewBinding.iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

            // The bar is shown only when progress exceeds 30000. Its value (progressPercentage
            // through orZero, times 100) and its colors are still set while it is hidden; the
            // track uses the brand color at alpha 77.
            val showProgress = item.progress > 30000L
            viewBinding.progressBar.apply {
                visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
                progress = item.progressPercentage.orZero() * 100
                setProgressColor(context.getBrandColor())
                setProgressBackgroundColor(ColorUtils.setAlphaComponent(context.getBrandColor(), 77))
            }

            context?.let {
                // Loads the logo at the sport_event_icon_size pixel width, with no placeholder or
                // error image passed.
                ImageUtils.loadWithTransparent(
                    context = it,
                    url = item.imageUrl,
                    view = viewBinding.iconLogo,
                    defaultWidth = it.resources.getDimensionPixelSize(R.dimen.sport_event_icon_size)
                )
            }
        }
    }

    /**
     * With ?. a missing view id is skipped without error. Progress views are not touched here, so
     * they stay as update left them.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        itemView.apply {
            findViewById<View>(R.id.not_allowed_background)?.visibility =
                if (isContentUnavailable) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.not_allowed_text)?.apply {
                visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
                // The text is set even while it is hidden. Dividing the text_smallest pixel value
                // by density gives sp, so 24 px at density 2 becomes 12 sp.
                setText(R.string.for_subscribers_only_message)
                // the dimension is in pixels, convert it back to sp
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    resources.getDimension(R.dimen.text_smallest) / resources.displayMetrics.density
                )
            }
        }
    }

    override fun placeholder() {}
}
