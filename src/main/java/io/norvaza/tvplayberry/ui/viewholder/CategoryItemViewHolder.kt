/*
 * Binds a Category to a tile that shows its title over a banner image under a dark overlay. When a
 * branding color is set, the tile gets a branded focus frame. A posted focus listener then
 * recolors the title with that color and darkens the overlay from black_70 to black_90 while
 * focused. The banner load is also posted, so it reads the tile's measured width after the current
 * pass.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class CategoryItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<Category>(
    R.layout.category_item_layout, inflater, parent
) {

    override fun update(item: Category) {
        itemView.run {
            BrandingUtils.color?.let { brandingColor ->
                (this as? FrameLayout)?.foreground = DrawableUtils.getBackground(
                    frameFocusedColor = brandingColor,
                    cornerRadius = resources.getDimension(R.dimen.default_corner_radius),
                    strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_width)
                )

                // The listener is attached only inside this branch, so without a branding color
                // focus changes leave the title and overlay colors untouched.
                post {
                    setOnFocusChangedListener { isFocused ->
                        findViewById<MaterialTextView>(R.id.title_text).setTextColor(if (isFocused) {
                            brandingColor
                        } else {
                            context.getColorFromAttr(R.attr.colorOnPrimary)
                        })

                        findViewById<View>(R.id.blackout).background = ColorDrawable(ContextCompat.getColor(context, if (isFocused) {
                            R.color.black_90
                        } else {
                            R.color.black_70
                        }))
                    }
                }
            }

            findViewById<MaterialTextView>(R.id.title_text).text = item.title

            // Inside this run block, this is the banner URL, while context, findViewById and
            // measuredWidth still resolve to itemView.
            item.bannerUrl.run {
                // Posted so measuredWidth is read later rather than during binding, when an
                // unmeasured view would report 0.
                post {
                    ImageUtils.loadWithTransparent(
                        context, this, findViewById(R.id.banner_image), defaultWidth = measuredWidth
                    )
                }

                // The overlay appears only when a banner URL exists; a null or blank URL hides it.
                findViewById<View>(R.id.blackout).isVisible = !isNullOrBlank()
            }
        }
    }
}
