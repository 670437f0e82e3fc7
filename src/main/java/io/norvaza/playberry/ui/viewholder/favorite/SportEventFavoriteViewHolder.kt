/*
 * Binds a SportEvent into a favorites card. update fills in the banner image, category title,
 * event title, date, progress bar and favorite mark. It can also size the card as a square for a
 * two-column grid, and it tints the title and progress bar with the brand color.
 * updateContentAccess works on its own and only changes the subscriber-only overlay, which update
 * never resets.
 */
package io.norvaza.playberry.ui.viewholder.favorite

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.SportEventItemBinding

/**
 * When useDynamicSize is true, each bind recomputes the card size from the real screen width
 * instead of keeping the layout's own size.
 */
class SportEventFavoriteViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val useDynamicSize: Boolean = false
) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_item, inflater, parent), ContentAccessUpdater {
    private val viewBinding: SportEventItemBinding by viewBinding(SportEventItemBinding::bind)

    override fun update(item: SportEvent) {
        with(itemView) {
            if (useDynamicSize) {
                val displayMetrics = DisplayMetrics()
                (context as AbsActivity).windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                // For example, a 1080 px wide screen with icon_size resolving to 48 px gives 1080
                // / 2 - 48 = 492 px, and the next line copies that into the height so the card
                // stays square.
                layoutParams.width = displayMetrics.widthPixels / GRID_SIZE - context.resources.getDimensionPixelSize(R.dimen.icon_size)
                layoutParams.height = layoutParams.width
            }

            context?.also {
                ImageUtils.loadWithTransparent(
                    it,
                    item.imageUrl,
                    viewBinding.bannerImage,
                    context.resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size)
                )
            }
            // Falls back to the no_info string when category is null or its title is null.
            viewBinding.titleText.text = item.category?.title ?: context.getString(R.string.no_info)
            viewBinding.eventTitleText.text = item.title

            viewBinding.progressBar.apply {
                // The bar shows only when progress is strictly above 30000, in the same units as
                // progress. At exactly 30000 it stays INVISIBLE but still takes up its space.
                visibility = if (item.progress > 30000) View.VISIBLE else View.INVISIBLE
                // Percentage of duration_2 reached, for example 45000 / 90000 * 100 = 50. If
                // duration_2 is 0, the float division gives Infinity or NaN.
                progress = (item.progress.toFloat() / item.duration_2.toFloat()) * 100
            }

            viewBinding.dateText.text = TimeUtils.getShortMonthDateString(item.date)
            viewBinding.iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

            context?.also { nonNullContext ->
                val accent = getBrandColor(nonNullContext)
                viewBinding.titleText.setTextColor(accent)
                viewBinding.progressBar.progressColor = accent
                // An alpha of 77 out of 255 makes the track the same hue as the bar at roughly 30%
                // opacity.
                viewBinding.progressBar.progressBackgroundColor = ColorUtils.setAlphaComponent(accent, 77)
            }
        }
    }

    override fun placeholder() {

    }

    override fun updateContentAccess(isContentUnavailable: Boolean) {
        with(viewBinding) {
            notAllowedBackground.isVisible = isContentUnavailable
            notAllowedText.isVisible = isContentUnavailable
            with(notAllowedText) {
                setText(R.string.for_subscribers_only_message)
                // Converts the text_smallest dimension back from pixels and applies it as sp. For
                // example, 24 px at density 2 becomes 12, shown as 12 sp, which then scales with
                // the user's font size.
                val px = resources.getDimension(R.dimen.text_smallest)
                val dp = px / resources.displayMetrics.density
                setTextSize(TypedValue.COMPLEX_UNIT_SP, dp)
            }
        }
    }

    companion object {
        /**
         * Number of columns the dynamic width is split across.
         */
        private const val GRID_SIZE = 2
    }
}
