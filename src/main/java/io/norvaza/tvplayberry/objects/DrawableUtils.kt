/*
 * Builds state-driven drawables and color lists for TV views, so focus and selection change fills,
 * frames and text colors without code in the views. Most builders are thin presets over
 * getBackground, which layers rectangle GradientDrawables into a StateListDrawable. Others read
 * theme attributes, app colors and dimensions from the Context. Where a brand color is needed,
 * BrandingUtils.color wins and colorAccent is the fallback. Each call builds new drawable objects.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.tvplayberry.R

object DrawableUtils {

    /**
     * Pairs each view state that drawables are keyed on with its Android attribute id, used as the
     * positive entries of state specs.
     */
    enum class State(val state: Int) {
        FOCUSED(android.R.attr.state_focused),
        SELECTED(android.R.attr.state_selected)
    }

    /**
     * Focused views get focusColor. The negated attribute matches every unfocused view, so no view
     * state is left without a color.
     */
    fun getFocusableColor(focusColor: Int, nonFocusColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )

        val colors = intArrayOf(
            focusColor,
            nonFocusColor
        )
        return ColorStateList(states, colors)
    }

    /**
     * All colors default to 0, which is fully transparent in ARGB, so presets set only the parts
     * they change. The result is a rectangle whose fill and frame follow selection and focus.
     */
    fun getBackground(
        backgroundColor: Int = 0,
        backgroundSelectedColor: Int = 0,
        backgroundFocusedColor: Int = 0,
        frameFocusedColor: Int = 0,
        frameSelectedColor: Int = 0,
        cornerRadius: Float = 0f,
        strokeWidth: Int = 0,
    ): StateListDrawable {
        // StateListDrawable uses the first spec that matches the view state, so the order below
        // matters. Selected and focused together must come before either alone, and the empty
        // spec, which matches anything, must come last.
        val drawable = StateListDrawable()

        // A view that is both selected and focused keeps the selected fill but shows the focus
        // frame.
        drawable.addState(intArrayOf(State.SELECTED.state, State.FOCUSED.state), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, frameFocusedColor)
            setColor(backgroundSelectedColor)
            this.cornerRadius = cornerRadius
        })

        drawable.addState(intArrayOf(State.SELECTED.state), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, frameSelectedColor)
            setColor(backgroundSelectedColor)
            this.cornerRadius = cornerRadius
        })

        drawable.addState(intArrayOf(State.FOCUSED.state), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, frameFocusedColor)
            setColor(backgroundFocusedColor)
            this.cornerRadius = cornerRadius
        })

        // The fallback sets no stroke, so frames appear only in focused or selected states.
        drawable.addState(intArrayOf(), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            this.cornerRadius = cornerRadius
        })

        return drawable
    }

    /**
     * Transparent in every state, with a frame of width pixels in color only when focused,
     * including when also selected.
     */
    fun getFocusableFrame(width: Int, color: Int) = getBackground(
        frameFocusedColor = color,
        strokeWidth = width
    )

    fun getOptionItemFrame(width: Int, color: Int, cornerRadius: Float) = getBackground(
        frameFocusedColor = color,
        cornerRadius = cornerRadius,
        strokeWidth = width
    )

    /**
     * The corner radius is fixed at 10 px here, while other presets read it from resources.
     */
    fun getSelectableFrame(width: Int, focusColor: Int, selectColor: Int) = getBackground(
        frameFocusedColor = focusColor,
        frameSelectedColor = selectColor,
        cornerRadius = 10f,
        strokeWidth = width,
    )

    /**
     * Fill only: activeColor whenever the view is selected or focused, and nonActiveColor
     * otherwise.
     */
    fun getProfileButtonBackground(activeColor: Int, nonActiveColor: Int) = getBackground(
        backgroundColor = nonActiveColor,
        backgroundSelectedColor = activeColor,
        backgroundFocusedColor = activeColor
    )

    fun getSelectableTint(
        selectColor: Int,
        focusColor: Int,
        nonFocusColor: Int,
        cornerRadius: Float = 0f,
        strokeWidth: Int = 0,
    ) = getBackground(
        backgroundColor = nonFocusColor,
        backgroundSelectedColor = selectColor,
        backgroundFocusedColor = focusColor,
        cornerRadius = cornerRadius,
        strokeWidth = strokeWidth
    )

    /**
     * Positional arguments map nonSelectedColor to backgroundColor and selectedColor to
     * backgroundSelectedColor. The focused fill keeps its default of 0.
     */
    fun getSelectableBackground(
        cornerRadius: Float,
        selectedColor: Int,
        nonSelectedColor: Int
    ) = getBackground(
        nonSelectedColor,
        selectedColor,
        cornerRadius = cornerRadius,
    )

    fun getSpinnerItemBackground(
        context: Context,
        focusColor: Int,
    ) = getBackground(
        backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight),
        backgroundFocusedColor = focusColor,
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
    )

    /**
     * selectedColor is passed positionally as both the default fill and the selected fill.
     */
    fun getSpinnerDropDownItemBackground(
        context: Context,
        selectedColor: Int,
    ) = getBackground(
        selectedColor,
        selectedColor,
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius),
    )

    /**
     * The fill stays color when focused; only a white frame of stroke_width pixels marks focus.
     */
    fun getButtonBackground(
        context: Context,
        @ColorInt color: Int,
    ) = getBackground(
        backgroundColor = color,
        backgroundFocusedColor = color,
        frameFocusedColor = ContextCompat.getColor(context, R.color.white),
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius),
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
    )

    fun getSettingsItemBackground(
        context: Context,
    ) = getBackground(
        backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight),
        backgroundFocusedColor = ContextCompat.getColor(context, R.color.gray_xlight),
        frameFocusedColor = ContextCompat.getColor(context, R.color.white),
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius),
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
    )

    /**
     * The list has only a focused entry, so an unfocused view matches no spec and draws nothing.
     * For a focused view, the inner getBackground list then picks color as its focused fill.
     */
    fun getFocusFrame(context: Context): StateListDrawable {
        val drawable = StateListDrawable()

        val radius = context.resources.getDimension(R.dimen.default_corner_radius)
        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        drawable.addState(intArrayOf(android.R.attr.state_focused), getBackground(
            backgroundColor = color,
            backgroundFocusedColor = color,
            cornerRadius = radius
        ))

        return drawable
    }

    /**
     * With focus, this returns the brand color or colorAccent; without focus, it returns the
     * theme's colorControlNormal.
     */
    @ColorInt
    fun getControlFocusColor(context: Context, hasFocus: Boolean = true): Int {
        return if (hasFocus) {
            BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        } else {
            context.getColorFromAttr(R.attr.colorControlNormal)
        }
    }

    /**
     * Selectable controls use colorControlNormal and others use colorSecondary, both resolved from
     * the Context theme.
     */
    @ColorInt
    fun getControlSelectableColor(context: Context, isSelectable: Boolean = true): Int {
        return if (isSelectable) {
            context.getColorFromAttr(R.attr.colorControlNormal)
        } else {
            context.getColorFromAttr(R.attr.colorSecondary)
        }
    }

    /**
     * Both variants are built up front and one is returned. When enabled, the fill is the brand
     * color, with a white frame on focus and a black frame otherwise. When disabled, the fill is
     * the theme's colorPrimary, with a brand-colored frame on focus and a black frame otherwise.
     */
    fun getSettingsCategoryButtonBackground(context: Context, enable: Boolean): StateListDrawable {
        val defaultRadius = context.resources.getDimension(R.dimen.default_corner_radius)
        val defaultBackgroundColor = context.getColorFromAttr(R.attr.colorPrimary)
        val defaultFocusedColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val defaultBorder = ContextCompat.getColor(context, R.color.black)
        val focusedBorder = defaultFocusedColor

        // toInt truncates the pixel value, so 2.75 px gives a 2 px stroke, where
        // getDimensionPixelSize elsewhere would round it to 3.
        val strokeWidth = context.resources.getDimension(R.dimen.stroke_width).toInt()
        val focusedGradientDrawable = GradientDrawable().apply {
            setColor(defaultBackgroundColor)
            cornerRadius = defaultRadius
            setStroke(strokeWidth, focusedBorder)
        }

        val defaultGradientDrawable = GradientDrawable().apply {
            setColor(defaultBackgroundColor)
            cornerRadius = defaultRadius
            setStroke(strokeWidth, defaultBorder)
        }

        val defaultState = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focusedGradientDrawable)
            addState(intArrayOf(), defaultGradientDrawable)
        }

        val frameFocusedColor = ContextCompat.getColor(context, R.color.white)
        val frameSelectedColor = defaultBorder

        val drawable = StateListDrawable()

        drawable.addState(intArrayOf(State.FOCUSED.state), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, frameFocusedColor)
            setColor(defaultFocusedColor)
            cornerRadius = defaultRadius
        })

        drawable.addState(intArrayOf(), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(strokeWidth, frameSelectedColor)
            setColor(defaultFocusedColor)
            cornerRadius = defaultRadius
        })

        return if (enable) {
            drawable
        } else {
            defaultState
        }
    }

    /**
     * Enabled categories use plain black text in every state. Disabled ones use the brand color or
     * colorAccent when focused, and the theme's hintTextColor otherwise.
     */
    fun getSettingsCategoryTextColor(context: Context, enable: Boolean): ColorStateList {
        val defaultColor = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(ContextCompat.getColor(context, R.color.black)),
        )

        val primaryColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val focusedColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(primaryColor, context.getColorFromAttr(R.attr.hintTextColor))
        )

        return if (!enable) focusedColors else defaultColor
    }
}
