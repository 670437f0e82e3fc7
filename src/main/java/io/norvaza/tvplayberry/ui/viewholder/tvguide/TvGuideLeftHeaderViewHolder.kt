/*
 * A RecyclerView row for the left column of a TV guide. It inflates tv_guide_left_header_item and
 * reports selection through the root view's selected flag for SelectorUtils. When
 * BrandingUtils.color is set, it gives the inner container and the card brand-tinted selectable
 * backgrounds. Callers then bind an image and a label and may pick a size with enlargeText or
 * mediumText. They can also swap the card background with changeBackground and show or hide a
 * star. The sizing methods change layout params in place, and no method here restores the inflated
 * sizes, so a recycled holder keeps the last size applied.
 */
package io.norvaza.tvplayberry.ui.viewholder.tvguide

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.SelectorUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class TvGuideLeftHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.tv_guide_left_header_item, parent, false)
), SelectorUtils.ISelectable {
    /**
     * Selection is stored on itemView itself, so state-based drawables set in init react to it
     * with no extra bookkeeping.
     */
    override var isSelected: Boolean
        get() {
            return itemView.isSelected
        }
        set(value) {
            itemView.isSelected = value
        }

    init {
        // With no brand color, init keeps the layout's own backgrounds, and changeBackground also
        // does nothing.
        val primaryColor = BrandingUtils.color
        if (primaryColor != null) {
            // Constraint layout
            val parentBackgroundColor = ContextCompat.getColor(itemView.context, R.color.tv_guide_metadata_bg)
            // Inner container: unfocused and focused both use the brand color, and only the
            // selected state falls back to the metadata background; only this drawable gets a
            // stroke width.
            itemView.findViewById<ConstraintLayout>(R.id.wrap_container)
                .background = DrawableUtils.getSelectableTint(
                    nonFocusColor = primaryColor,
                    focusColor = primaryColor,
                    selectColor = parentBackgroundColor,
                    cornerRadius = itemView.context.resources.getDimension(R.dimen.corner_radius),
                    strokeWidth = itemView.context.resources.getDimensionPixelSize(R.dimen.stroke_width)
                )

            // Card view, focused background is yellow (-256)
            itemView.findViewById<MaterialCardView>(R.id.frame_container)
                .background = DrawableUtils.getSelectableTint(
                nonFocusColor = primaryColor,
                focusColor = -256,
                selectColor = parentBackgroundColor,
                cornerRadius = itemView.resources.getDimension(R.dimen.corner_radius)
            )
        }
    }

    /**
     * A non-null url loads with the default width taken from tv_guide_image_size, while a null url
     * shows the bundled ic_live_tv drawable with no width given.
     */
    fun setImage(url: String?) {
        val imageSize = itemView.context.resources.getDimensionPixelSize(R.dimen.tv_guide_image_size)
        val context = itemView.context
        if (context != null) {
            if (url != null) {
                ImageUtils.loadWithTransparent(
                    context = context,
                    url = url,
                    view = itemView.findViewById(R.id.image_view),
                    defaultWidth = imageSize
                )
            } else {
                ImageUtils.loadWithTransparent(
                    context = context,
                    id = R.drawable.ic_live_tv,
                    view = itemView.findViewById(R.id.image_view)
                )
            }
        }
    }

    fun setText(text: String) {
        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .text = text
    }

    /**
     * Large layout: row height is half of live_tv_item_width, the image width is player_icon_size,
     * the text is 16sp, and the image and text both get a button_icon_size start margin.
     */
    fun enlargeText() {
        itemView.findViewById<FrameLayout>(R.id.left_header_layout)
            .layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.live_tv_item_width) / 2

        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.left_text_on_tv_guide_large)

        itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.player_icon_size)

        val imageViewParams = itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams as ViewGroup.MarginLayoutParams
        // The params are cast to MarginLayoutParams, which holds only if the image's parent gives
        // its children margin-capable params.
        imageViewParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
        // Setting the params back through the setter makes the view request layout, so the
        // in-place width change above is applied as well.
        itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams = imageViewParams

        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        val marginParams = itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams as ViewGroup.MarginLayoutParams
        marginParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams = marginParams
    }

    /**
     * Medium layout: row height is left_header_medium_height, the image width is
     * player_icon_size_enlarged, and the text is 14sp.
     */
    fun mediumText() {
        itemView.findViewById<FrameLayout>(R.id.left_header_layout)
            .layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.left_header_medium_height)

        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.left_text_on_tv_guide_medium)

        itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.player_icon_size_enlarged)

        val imageViewParams = itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams as ViewGroup.MarginLayoutParams
        imageViewParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
        // Only this method sets marginEnd, and enlargeText never clears it, so calling mediumText
        // and then enlargeText keeps this end margin.
        imageViewParams.marginEnd = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
        itemView.findViewById<ImageView>(R.id.image_view)
            .layoutParams = imageViewParams

        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        val marginParams = itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams as ViewGroup.MarginLayoutParams
        // The text's start margin here is grid_item_icon_size, not the button_icon_size used in
        // enlargeText.
        marginParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.grid_item_icon_size)
        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .layoutParams = marginParams
    }

    /**
     * Replaces the selectable tints from init with plain backgrounds: a selected card takes the
     * brand color in both first arguments, and an unselected card takes the metadata color
     * followed by the brand color twice.
     */
    fun changeBackground(isSelect: Boolean) {
        val primaryColor = BrandingUtils.color
        if (primaryColor != null) {
            itemView.findViewById<MaterialCardView>(R.id.frame_container)
                .background = if (isSelect) {
                    DrawableUtils.getBackground(
                        primaryColor,
                        primaryColor,
                        cornerRadius = itemView.resources.getDimension(R.dimen.corner_radius)
                    )
                } else {
                    DrawableUtils.getBackground(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.tv_guide_metadata_bg
                        ),
                        primaryColor,
                        primaryColor,
                        cornerRadius = itemView.resources.getDimension(R.dimen.corner_radius)
                    )
                }

            // The inner container gets the same unselected style whatever isSelect is.
            itemView.findViewById<ConstraintLayout>(R.id.wrap_container)
                .background = DrawableUtils.getBackground(
                ContextCompat.getColor(itemView.context, R.color.tv_guide_metadata_bg),
                primaryColor,
                primaryColor,
                cornerRadius = itemView.resources.getDimension(R.dimen.corner_radius)
            )
        }
    }

    /**
     * Hiding uses INVISIBLE, so the star keeps its space and the label does not shift; the getter
     * also reads false if the view was made GONE elsewhere.
     */
    var starVisibility: Boolean
        get() {
            return itemView.findViewById<ImageView>(R.id.star_view)
                .visibility == View.VISIBLE
        }
        set(visible) {
            itemView.findViewById<ImageView>(R.id.star_view).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
}
