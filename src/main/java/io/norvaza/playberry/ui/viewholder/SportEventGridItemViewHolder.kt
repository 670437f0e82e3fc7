/*
 * Binds a sport event tile in a paging grid: banner image, category title, event title, progress
 * bar, date and favorite mark. update loads the image, fills the texts, then recolors the title
 * and bar if a branding color is set. updateContentAccess separately shows or hides a
 * subscribers-only overlay. Unlike SportEventViewHolder, it never resizes the tile.
 */
package io.norvaza.playberry.ui.viewholder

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
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.SportEventGridItemLayoutBinding

class SportEventGridItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_grid_item_layout, inflater, parent),
    ContentAccessUpdater {

    private val viewBinding by viewBinding(SportEventGridItemLayoutBinding::bind)

    override fun update(item: SportEvent) {
        itemView.run {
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
                // The bar is shown only above 30_000, but its value is set either way, as a
                // percentage: progress 45 with duration_2 90 gives 50.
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
     * Placeholder items bind nothing.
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
                // getDimension returns pixels, so dividing by density and applying the result as
                // SP turns a 12dp dimen at density 2 (24 px) back into 12sp, which then follows
                // the user's font scale.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    resources.getDimension(R.dimen.text_smallest) / resources.displayMetrics.density
                )
            }
    }

}
