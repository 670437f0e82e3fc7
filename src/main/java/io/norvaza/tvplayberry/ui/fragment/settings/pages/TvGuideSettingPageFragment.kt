/*
 * Settings page with an autoplay switch and a TV guide text size row inside a FocusLinearLayout.
 * initViews binds both to viewModel and registers a global focus listener that records the last
 * focused row in the container's lastSelectedPos; onDestroyView removes that listener. Selecting
 * the page requests focus on the container and unselecting clears it, while onResume refreshes the
 * size label.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.DoubleTextSettingItem

class TvGuideSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_page_tv_guide) {

    override val currentPageId: PageId = PageId.TV_GUIDE_SETTINGS

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout?>(R.id.content_tv_guide_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout?>(R.id.content_tv_guide_settings)?.clearFocus()
    }

    /**
     * Fires for focus changes anywhere in the window, not only on this page; the view? check skips
     * calls that arrive after the view is gone.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, focusedView ->
        (view?.findViewById<FocusLinearLayout?>(R.id.content_tv_guide_settings))?.let {
            // Null when focus was cleared, which falls to the else branch and keeps the previous
            // position unchanged.
            val firstViewId = focusedView?.id

            it.lastSelectedPos = when {
                firstViewId == requireView().findViewById<SwitchMaterial>(R.id.auto_play_channels).id -> AUTO_START_CHANNELS_POS
                firstViewId == requireView().findViewById<DoubleTextSettingItem>(R.id.tv_guide_text_size).id -> TEXT_SIZE_POS
                else -> requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings).lastSelectedPos
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while requireView still returns the view; without
        // removal the listener stays on the observer and keeps firing for a destroyed page.
        requireView().findViewById<FocusLinearLayout?>(R.id.content_tv_guide_settings)
            ?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)

        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        // Defaults the remembered row to the autoplay switch (position 1) until the focus listener
        // sees another row gain focus.
        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings).lastSelectedPos = AUTO_START_CHANNELS_POS

        requireView().findViewById<FocusLinearLayout>(R.id.content_tv_guide_settings).viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)

        //auto play channels
        val autoPlayChannels = requireView().findViewById<SwitchMaterial>(R.id.auto_play_channels)
        autoPlayChannels.onFocusColor(brandingColor, ComponentId.AUTOPLAY_CHANNELS_SWITCH)
        // The stored value is set before the listener is attached, so loading it does not write
        // back to viewModel.
        autoPlayChannels.isChecked = viewModel.autoplayPreview
        autoPlayChannels.setOnCheckedChangeListener { button, isChecked ->
            viewModel.autoplayPreview = isChecked
            button.isChecked = isChecked
        }

        //text size
        val textSize = requireView().findViewById<DoubleTextSettingItem>(R.id.tv_guide_text_size)
        textSize.onFocusColor(brandingColor, ComponentId.TEXT_SIZE)
        // The when has one branch for each of the three TvGuideFontSize values, so adding a size
        // stops compilation here, in onResume and on the text size page.
        textSize.rightText = (
            getString(
                when (viewModel.tvGuideTextSize) {
                    TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
                    TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
                    TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
                }
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Re-reads viewModel.tvGuideTextSize on resume, so a size picked on another page, such as
        // the text size radio page, shows on return.
        val textSize = requireView().findViewById<DoubleTextSettingItem>(R.id.tv_guide_text_size)
        textSize.rightText = (
            getString(
                when (viewModel.tvGuideTextSize) {
                    TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
                    TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
                    TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
                }
            )
        )
    }

    companion object {
        // Positions of the focusable rows inside content_tv_guide_settings
        private const val AUTO_START_CHANNELS_POS = 1
        private const val TEXT_SIZE_POS = 2
    }
}
