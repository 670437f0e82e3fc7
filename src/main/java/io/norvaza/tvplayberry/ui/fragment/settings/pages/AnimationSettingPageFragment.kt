/*
 * Settings page holding the animation switch inside a FocusLinearLayout. Selecting the page
 * requests focus for the container, and unselecting clears it. A global focus listener is added in
 * initViews and removed in onDestroyView. It sets the container's lastSelectedPos to 1 when the
 * switch gains focus and otherwise leaves the position as it was. initViews also starts
 * lastSelectedPos at 1 and applies the branding focus color to the switch.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class AnimationSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_animation_page) {
    override val currentPageId = PageId.ANIMATION

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout?>(R.id.content_animation)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout?>(R.id.content_animation)?.clearFocus()
    }

    // Remembers the animation switch as the last selected item once it gains focus
    private val focusListener = object : ViewTreeObserver.OnGlobalFocusChangeListener{
        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            requireView().findViewById<FocusLinearLayout?>(R.id.content_animation)?.run {
                // The else branch writes back the current value, so focus moving to any other view
                // keeps the stored position.
                lastSelectedPos = when (newFocus?.id) {
                    requireView().findViewById<SwitchMaterial>(R.id.animation).id -> 1
                    else -> requireView().findViewById<FocusLinearLayout>(R.id.content_animation).lastSelectedPos
                }
            }
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireView still returns the view whose
        // observer holds the listener.
        requireView().findViewById<FocusLinearLayout?>(R.id.content_animation)?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        with(requireView().findViewById<FocusLinearLayout>(R.id.content_animation)){
            // This matches the value the listener assigns for the switch, so the switch counts as
            // selected before it ever gains focus.
            lastSelectedPos = 1
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        with(requireView().findViewById<SwitchMaterial>(R.id.animation)){
            onFocusColor(brandingColor, ComponentId.ANIMATION_SWITCH)
        }
    }
}
