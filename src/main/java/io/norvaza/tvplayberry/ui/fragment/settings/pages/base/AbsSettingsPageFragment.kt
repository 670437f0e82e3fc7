/*
 * Base for the settings pages of a TV screen: it styles focusable widgets so their text, icons,
 * tints and backgrounds switch to a branding color when focused. Every onFocusColor overload
 * routes that widget's focus changes into onPageFocusChanged. That method updates the
 * next-page-focusable flag on a SettingsFragment parent or grandparent, looks up the focused
 * component in the activity-wide event view model's navigation graph under the subclass's
 * currentPageId, and raises a page event for its next page. Two animator helpers share a 300 ms
 * eased ARGB interpolation.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.widget.DoubleTextSettingItem
import io.norvaza.tvplayberry.ui.widget.TimeZoneRadioItem
import io.norvaza.tvplayberry.viewmodel.SettingsEventViewModel

abstract class AbsSettingsPageFragment(@LayoutRes layoutId: Int) : AbsFragment(layoutId) {

    val viewModel: SettingsViewModel by viewModels { appViewModelFactory }

    /**
     * Scoped to the activity, so every page fragment in it shares this instance and the navigation
     * graph it holds.
     */
    protected val eventViewModel: SettingsEventViewModel by activityViewModels()

    /**
     * Paired with a ComponentId to find a node in the navigation graph in onPageFocusChanged.
     */
    protected abstract val currentPageId: PageId

    /**
     * Empty hooks for subclasses to override; nothing in this class calls them.
     */
    open fun onPageSelected() {}

    open fun onPageUnselected() {}

    open fun enableFocus() {}

    open fun blockFocus() {}

    override fun initViewModels() {}

    override fun initViews() {
        // Reading the lazy value here resolves and caches it during view setup, while the fragment
        // still has a context.
        brandingColor
    }

    /**
     * Tries BrandingUtils.color first, then the theme's colorAccent, then R.color.blue; the last
     * step uses requireContext and throws if detached. It is computed once and kept for the
     * fragment's lifetime, and NONE means no locking, so it should be read from the main thread
     * only.
     */
    val brandingColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        BrandingUtils.color ?: context?.getColorFromAttr(R.attr.colorAccent)
        ?: ContextCompat.getColor(requireContext(), R.color.blue)
    }

    /**
     * Both defaults are dark_gray, so unless callers pass different colors the background does not
     * change on focus; unlike getStateListDrawable it passes no frameFocusedColor.
     */
    private fun getButtonBackground(
        backgroundColor: Int = ContextCompat.getColor(
            requireContext(), R.color.dark_gray
        ),
        backgroundFocusedColor: Int = ContextCompat.getColor(
            requireContext(), R.color.dark_gray
        )
    ): StateListDrawable = DrawableUtils.getBackground(
        backgroundColor = backgroundColor, backgroundFocusedColor = backgroundFocusedColor,
        cornerRadius = resources.getDimension(R.dimen.default_rounded_corner),
        strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt()
    )

    /**
     * The default backgrounds are transparent in both states, so branding, passed as
     * frameFocusedColor, is the only opaque color handed to DrawableUtils.
     */
    protected fun getStateListDrawable(
        branding: Int, backgroundColor: Int = ContextCompat.getColor(
            requireContext(), R.color.transparent
        ), backgroundFocusedColor: Int = ContextCompat.getColor(
            requireContext(), R.color.transparent
        )
    ): StateListDrawable = DrawableUtils.getBackground(
        backgroundColor = backgroundColor, frameFocusedColor = branding,
        backgroundFocusedColor = backgroundFocusedColor,
        cornerRadius = resources.getDimension(R.dimen.default_rounded_corner),
        strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt()
    )

    /**
     * Returned unstarted; the caller must call start(). With the accelerate-decelerate curve, 75
     * ms into the 300 ms run is about 15% of the way from colorFrom to colorTo, and 150 ms is
     * exactly halfway.
     */
    protected fun getColorAnimatorForTransition(
        @ColorInt colorFrom: Int, @ColorInt colorTo: Int, viewGroup: ViewGroup
    ): ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = ANIMATION_DURATION
        addUpdateListener { animator ->
            viewGroup.setBackgroundColor(animator.animatedValue as Int)
        }
    }

    /**
     * ColorStateList uses the first state set that matches, and the empty set in focusStates
     * matches anything, so it must stay last. Any states passed in must line up with the two
     * colors: focused first, then the rest.
     */
    protected fun getColorStatesList(
        states: Array<IntArray> = focusStates, @ColorInt focusedStateColor: Int = ContextCompat.getColor(
            requireContext(), R.color.black
        ), @ColorInt nonFocusedStateColor: Int = ContextCompat.getColor(
            requireContext(), R.color.white_tv
        )
    ): ColorStateList = ColorStateList(states, intArrayOf(focusedStateColor, nonFocusedStateColor))

    private val focusStates: Array<IntArray> by lazy(LazyThreadSafetyMode.NONE) {
        arrayOf(
            intArrayOf(android.R.attr.state_focused), intArrayOf()
        )
    }

    /**
     * Variant for solid buttons: the caller must supply backgroundFocusedColor. Text and compound
     * drawables share one list, black when focused and white_tv otherwise by default.
     */
    protected fun MaterialTextView.onFocusColor(
        @ColorInt backgroundColor: Int = ContextCompat.getColor(
            requireContext(), R.color.dark_gray
        ), @ColorInt backgroundFocusedColor: Int, @ColorInt focusedContentStateColor: Int = ContextCompat.getColor(
            requireContext(), R.color.black
        ), @ColorInt nonFocusedContentStateColor: Int = ContextCompat.getColor(
            requireContext(), R.color.white_tv
        ), componentId: ComponentId? = null
    ) {
        val contentStateColors = getColorStatesList(
            focusedStateColor = focusedContentStateColor,
            nonFocusedStateColor = nonFocusedContentStateColor
        )
        backgroundColor.also { unfocusedBackgroundColor ->
            background = getButtonBackground(
                backgroundColor = unfocusedBackgroundColor,
                backgroundFocusedColor = backgroundFocusedColor
            )
        }
        setTextColor(contentStateColors)
        TextViewCompat.setCompoundDrawableTintList(this, contentStateColors)
        // Replaces any focus listener already on the view, and a listener set later would stop the
        // call to onPageFocusChanged; every overload below does the same.
        setOnFocusChangeListener { _, hasFocus ->
            this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Variant for transparent rows: text and icons turn branding when focused and white_tv
     * otherwise, and the background comes from getStateListDrawable.
     */
    protected fun MaterialTextView.onFocusColor(
        @ColorInt branding: Int, componentId: ComponentId? = null
    ) {
        val focusStateColors = getColorStatesList(
            focusedStateColor = branding,
            nonFocusedStateColor = ContextCompat.getColor(
                requireContext(), R.color.white_tv
            )
        )
        TextViewCompat.setCompoundDrawableTintList(this, focusStateColors)
        setTextColor(focusStateColors)
        background = getStateListDrawable(branding)
        setOnFocusChangeListener { _, hasFocus ->
            this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
        }
    }

    protected fun SwitchMaterial.onFocusColor(
        @ColorInt branding: Int, componentId: ComponentId? = null
    ) {
        // setTextColor returns Unit, so the also block just runs the remaining styling after the
        // text colors are set.
        setTextColor(
            getColorStatesList(
                focusedStateColor = branding,
                nonFocusedStateColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.white_tv
                )
            )
        ).also {
            background = getStateListDrawable(branding)
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            // Inside this extension, context is the switch's own non-null view context, not the
            // fragment's.
            val thumbColors = intArrayOf(branding, context.getColorFromAttr(R.attr.colorControlNormal))
            // Tracks are darkened versions of the thumb colors
            val trackColors = intArrayOf(
                ColorUtils.blendARGB(
                    branding, Color.BLACK, 0.5f
                ),
                ColorUtils.blendARGB(
                    context.getColorFromAttr(R.attr.colorControlNormal), Color.BLACK,
                    0.8f
                )
            )

            thumbTintList = ColorStateList(states, thumbColors)
            trackTintList = ColorStateList(states, trackColors)

            setOnFocusChangeListener { _, hasFocus ->
                this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
            }
        }
    }

    fun MaterialCheckBox.onFocusColor(
        @ColorInt branding: Int, componentId: ComponentId? = null
    ) = setTextColor(
        getColorStatesList(
            focusedStateColor = branding,
            nonFocusedStateColor = ContextCompat.getColor(requireContext(), R.color.white_tv)
        )
    ).also {
        background = getStateListDrawable(branding)
        // Checked comes first, so a checked box shows full branding even when focused. An
        // unchecked focused box gets branding with FOCUSED_COLOR_ALPHA, and every unfocused
        // unchecked box is gray_disabled.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked), // checked
                intArrayOf(android.R.attr.state_focused), // focused
                intArrayOf(-android.R.attr.state_focused)  // unfocused
            ), intArrayOf(
                branding, // color for checked
                ColorUtils.setAlphaComponent(branding, SettingsFragment.FOCUSED_COLOR_ALPHA), // color for focused
                ContextCompat.getColor(requireContext(), R.color.gray_disabled)  // color for unfocused
            )
        )
        setOnFocusChangeListener { _, hasFocus ->
            this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Gives the item two color pairs, branding first in each: white_tv is paired for the left text
     * and gray_disabled for the right. How the pairs map to states is decided by
     * DoubleTextSettingItem.
     */
    protected fun DoubleTextSettingItem.onFocusColor(
        @ColorInt branding: Int, componentId: ComponentId? = null
    ) {
        leftTextColor = (
            intArrayOf(
                branding,
                ContextCompat.getColor(requireContext(), R.color.white_tv)
            ))
        rightTextColor = (
            intArrayOf(
                branding,
                ContextCompat.getColor(requireContext(), R.color.gray_disabled)
            ))
        background = getStateListDrawable(branding)
        setOnFocusChangeListener { _, hasFocus ->
            this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * Same color pairs as the DoubleTextSettingItem overload, applied to the radio item's two
     * texts.
     */
    protected fun TimeZoneRadioItem.onFocusColor(
        @ColorInt branding: Int, componentId: ComponentId? = null
    ) {
        leftTextColor = (
            intArrayOf(
                branding,
                ContextCompat.getColor(requireContext(), R.color.white_tv)
            ))
        rightTextColor = (
            intArrayOf(
                branding,
                ContextCompat.getColor(requireContext(), R.color.gray_disabled)
            ))
        background = getStateListDrawable(branding)
        setOnFocusChangeListener { _, hasFocus ->
            this@AbsSettingsPageFragment.onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * The page may sit directly under SettingsFragment or one level deeper, so both parent and
     * grandparent are updated. The flag is cleared on every change, including focus loss, and is
     * set again only while a component with an id holds focus.
     */
    protected fun onPageFocusChanged(hasFocus: Boolean, componentId: ComponentId?) {
        (parentFragment as? SettingsFragment)?.isNextPageFocusable = false
        (parentFragment?.parentFragment as? SettingsFragment)?.isNextPageFocusable = false
        // Losing focus, or a widget styled without a componentId, leaves the flag false and raises
        // no page event.
        if (hasFocus && componentId != null) {
            // Yields null if the graph is not set yet or has no node for this page and component.
            val component = eventViewModel.navigationGraph?.get(currentPageId, componentId)
            (parentFragment as? SettingsFragment)?.isNextPageFocusable = componentId.isNextPageFocusable
            (parentFragment?.parentFragment as? SettingsFragment)?.isNextPageFocusable = componentId.isNextPageFocusable
            // A page event is raised only when the node names a next page, so focusing a leaf row
            // changes only the focusability flag.
            component?.nextPageId?.also { nextPageId ->
                eventViewModel.onPageEvent(nextPageId)
            }
        }
    }

    /**
     * Same curve and duration as getColorAnimatorForTransition, but each frame's color goes to
     * onAnimation, for example a text color setter. It is also returned unstarted.
     */
    protected fun getTextColorAnimator(
        colorFrom: Int, colorTo: Int, onAnimation: (Int) -> Unit
    ): ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = ANIMATION_DURATION
        addUpdateListener { animator ->
            onAnimation(animator.animatedValue as Int)
        }
    }

    companion object {
        /**
         * Duration in milliseconds shared by both color animators.
         */
        private const val ANIMATION_DURATION = 300L
    }
}
