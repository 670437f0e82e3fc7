/*
 * Adapts a list of strings for a spinner, styling both the closed spinner and its drop-down rows.
 * Each Button returned by getView is kept in headList and tinted with the branding color while
 * isSpinnerFocused is true, and with white otherwise; the tint covers both text and drop-down
 * arrow. Setting that flag drops detached buttons and retints the rest. Drop-down rows take their
 * text direction from the context's layout direction; apart from the selected row off TV, they
 * also get a selected-state background and text color built from focusColor.
 */
package io.norvaza.spinner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.DeviceUtils
import io.norvaza.core.utils.isRtl

class SpinnerAdapter(
    context: Context,
    resource: Int,
    private val selectedItem: () -> Int,
) : ArrayAdapter<String>(context, resource) {
    var isSpinnerFocused = false
        set(value) {
            field = value
            /**
             * Remove all not attached views and notify to the remain ones
             */
            headList.removeAll { !it.isAttachedToWindow }
            headList.forEach {
                if (it.isAttachedToWindow)
                    colorTextView(it)
            }
        }
    /**
     * A recycled Button can be added again by getView, so the same view may appear more than once
     * until it detaches.
     */
    private var headList: MutableList<Button> = mutableListOf()
    /**
     * When null, drop-down rows get a rounded selected background with no stroke, and their text
     * color is left unchanged.
     */
    var focusColor: Int? = null

    private fun colorTextView(headView: Button?) {
        val brandingColor = if (isSpinnerFocused) {
            BrandingUtils.getColor()
        } else {
            ContextCompat.getColor(context, R.color.white)
        }

        // When the branding color is null, the view keeps its current text color and arrow.
        brandingColor?.let {
            headView?.setTextColor(ColorStateList.valueOf(it))

            ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down)?.apply {
                setTintList(ColorStateList.valueOf(it))
            }.also { drawable ->
                headView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent).apply {
            (this as TextView).textDirection = if (context.isRtl()) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

            // selectedItem is called for each row request, so the comparison uses the selection
            // current at that moment; off TV, that row is returned without the custom background
            // or text colors.
            @Suppress("LiftReturnOrAssignment")
            if (position == selectedItem() && !DeviceUtils.isTV(context)) {
                return this
            } else {
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_selected),
                        GradientDrawable().apply {
                            cornerRadius = context.resources.getDimension(R.dimen.corner_radius)

                            focusColor?.let {
                                setStroke(
                                    context.resources.getDimension(R.dimen.stroke_width).toInt(),
                                    it,
                                )
                            }
                        },
                    )
                }
                focusColor?.let { focusColor ->
                    this.apply {
                        // The empty state set matches every state, so it must follow
                        // state_selected; with the order swapped, every row would stay white.
                        val colorStateList = ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                            intArrayOf(focusColor, this.resources.getColor(R.color.white)),
                        )
                        @Suppress("DEPRECATION")
                        setTextColor(colorStateList)
                    }
                }
                return this
            }
        }
        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            if (this is Button) {
                headList.add(this)
                colorTextView(this)
            }
        }
    }
}
