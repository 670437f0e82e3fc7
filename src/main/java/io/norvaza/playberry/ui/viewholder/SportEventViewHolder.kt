/*
 * Binds a sport event card the same way as the grid holder, with optional sizing. With
 * useDynamicSize, each bind first turns the item into a square sized for a GRID_SIZE-column layout
 * across the real display width. It then loads the image and texts. updateContentAccess shows or
 * hides the subscribers-only overlay independently of update, so it must be called again whenever
 * access changes.
 */
package io.norvaza.playberry.ui.viewholder

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.SportEventItemBinding

class SportEventViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val useDynamicSize: Boolean = false
) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_item, inflater, parent),
    ContentAccessUpdater {

    private val viewBinding by viewBinding(SportEventItemBinding::bind)

    override fun update(item: SportEvent) {
        itemView.run {
            // Requires the item's context to be an AbsActivity; otherwise the cast throws.
            if (useDynamicSize) {
                val metrics = DisplayMetrics()
                (context as AbsActivity).windowManager.defaultDisplay.getRealMetrics(metrics)
                // The real display width is split into GRID_SIZE columns and icon_size is
                // subtracted: 1080 px with a 48 px icon_size gives 540 - 48 = 492 px. The height
                // copies this width to make a square.
                layoutParams.width = metrics.widthPixels / GRID_SIZE - resources.getDimensionPixelSize(R.dimen.icon_size)
                layoutParams.height = layoutParams.width
            }
            run imageLoad@{
                context ?: return@imageLoad
                ImageUtils.loadWithTransparent(
                    this.context,
                    item.imageUrl,
                    viewBinding.bannerImage,
                    resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size)
                )
            }
            viewBinding.run {
                // An event without a category shows the no_info string instead.
                titleText.text = item.category?.title ?: context.getString(R.string.no_info)
                eventTitleText.text = item.title
                // The bar is shown only above 30_000, but its value is always set, as a
                // percentage: progress 30 with duration_2 120 gives 25.
                progressBar.visibility = if (item.progress > 30_000) View.VISIBLE else View.INVISIBLE
                progressBar.progress = (item.progress.toFloat() / item.duration_2.toFloat()) * 100
                dateText.text = TimeUtils.getShortMonthDateString(item.date)
                iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE
                // Without a branding color, the title and bar keep whatever colors they already
                // have.
                BrandingUtils.color?.let { brandingColor ->
                    titleText.setTextColor(brandingColor)
                    progressBar.setProgressColor(brandingColor)
                    // The track uses the branding color at alpha 77 of 255, about 30% opacity.
                    progressBar.setProgressBackgroundColor(ColorUtils.setAlphaComponent(brandingColor, 77))
                }
            }
        }
    }

    /**
     * Placeholder items bind nothing, and the views keep their previous content.
     */
    override fun placeholder() = Unit

    override fun updateContentAccess(isContentUnavailable: Boolean) {
        // Either view may be missing from the layout; a missing one is skipped.
        itemView.findViewById<View>(R.id.not_allowed_background)
            ?.isVisible = isContentUnavailable
        itemView.findViewById<TextView>(R.id.not_allowed_text)
            ?.apply {
                isVisible = isContentUnavailable
                setText(R.string.for_subscribers_only_message)
                // Pixels divided by density, applied as SP: a 12dp dimen at density 2 (24 px)
                // becomes 12sp and scales with the user's font setting.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    resources.getDimension(R.dimen.text_smallest) / resources.displayMetrics.density
                )
            }
    }

    companion object {
        /**
         * The number of columns the dynamic width is divided into.
         */
        private const val GRID_SIZE = 2
    }

}
