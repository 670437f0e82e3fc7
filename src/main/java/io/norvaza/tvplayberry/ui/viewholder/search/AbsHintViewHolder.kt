/*
 * Base view holder for search hint rows. update looks up the hint text and image views and, when
 * BrandingUtils has a color, sets a drawable built from that color as the row's foreground. The
 * focus listener then tints the text and image with the branding color while focused and white
 * otherwise, before forwarding to the caller's callback. Subclasses call super.update first,
 * because hintText is only assigned there.
 */
package io.norvaza.tvplayberry.ui.viewholder.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils

open class AbsHintViewHolder<T> : AbsSimpleAdapter.ViewHolder<T> {


    private var hintImage: View? = null

    protected var hintText: MaterialTextView? = null
        protected set


    constructor(
        @LayoutRes layoutId: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : super(
        layoutId,
        inflater,
        parent
    )


    override fun update(item: T) {
        val itemView = itemView

        // Views are looked up on every update. Until the first update both stay null, and the
        // focus listener's ?. calls skip recoloring.
        hintText = itemView.findViewById(R.id.hintText)
        hintImage = itemView.findViewById(R.id.hintImage)

        BrandingUtils.color?.also {
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            itemView as FrameLayout

            itemView.foreground = DrawableUtils.getBackground(
                frameFocusedColor = it,
                cornerRadius = itemView.resources.getDimension(R.dimen.default_corner_radius),
                strokeWidth = itemView.resources.getDimensionPixelSize(R.dimen.stroke_width)
            )
        }

    }

    @CallSuper
    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        itemView.setOnFocusChangeListener { _, hasFocus ->

            BrandingUtils.color?.also {

                // With no branding color set, this block is skipped and the text and tint are left
                // unchanged on focus changes.
                val backgroundColor =
                    if (hasFocus) it else ContextCompat.getColor(itemView.context, R.color.white)

                hintText?.setTextColor(backgroundColor)
                hintImage?.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            }

            onFocusChanged(hasFocus)
        }
    }


    fun setNextFocusEnd(@IdRes id: Int) {
        with(itemView) {
            // "End" follows layout direction: in a right-to-left locale the end side is left, so
            // the id goes to nextFocusLeftId instead of nextFocusRightId.
            if (context.isRtl()) nextFocusLeftId = id else nextFocusRightId = id
        }
    }

    fun setNextFocusUp(@IdRes id: Int) {
        itemView.nextFocusUpId = id
    }

}
