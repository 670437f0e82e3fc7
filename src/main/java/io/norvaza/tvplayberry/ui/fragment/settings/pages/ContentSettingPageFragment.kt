/*
 * Settings page for content options: a vertical FocusLinearLayout holding four entries (live TV
 * categories, default home page, default My List category and TV guide settings). initViews seeds
 * the layout's lastSelectedPos to 1, registers a global focus listener that records which entry
 * holds focus, and gives each entry its branding focus colour and current value. The layout takes
 * focus when the page is selected and drops it when the page is unselected. onResume re-reads the
 * two stored category values so their right-hand text stays current.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.mapStringRes
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.DoubleTextSettingItem

class ContentSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_content_setting_page) {

    override val currentPageId = PageId.CONTENT_SETTINGS

    /**
     * Maps the newly focused view to its 1-based position in the list. Focus on any other view, or
     * on nothing (newFocus null), keeps the previous position. For example, moving to
     * default_my_list_category stores 3, and a later move to a view outside the list leaves 3 in
     * place. Because of view?, this does nothing while the fragment has no view.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.content_settings)?.apply {
            val focusIndex = when (newFocus?.id) {
                requireView().findViewById<DoubleTextSettingItem>(R.id.live_tv_categories).id -> 1
                requireView().findViewById<DoubleTextSettingItem>(R.id.default_home_page).id -> 2
                requireView().findViewById<DoubleTextSettingItem>(R.id.default_my_list_category).id -> 3
                requireView().findViewById<MaterialTextView>(R.id.tv_guide_settings).id -> 4
                else -> requireView().findViewById<FocusLinearLayout>(R.id.content_settings).lastSelectedPos
            }

            lastSelectedPos = focusIndex
        }
    }


    /**
     * The listener is removed before super so the view tree stops calling back into this fragment
     * once its view is torn down.
     */
    override fun onDestroyView() {
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings)?.apply {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        }
        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings)?.clearFocus()
    }

    override fun initViews() {
        super.initViews()

        // Starts at the first entry so the position is valid before any focus change has been
        // seen.
        requireView().findViewById<FocusLinearLayout>(R.id.content_settings).lastSelectedPos = 1

        requireView().findViewById<FocusLinearLayout>(R.id.content_settings).apply {
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.live_tv_categories).apply {
            onFocusColor(brandingColor, ComponentId.LIVE_TV_CATEGORIES)
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.default_home_page).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_HOME_PAGE)

            rightText = getString(viewModel.getAppCategory().titleResId)
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.default_my_list_category).apply {
            onFocusColor(brandingColor, ComponentId.DEFAULT_MY_LIST_CATEGORY)
            rightText = getString(viewModel.getMyListCategory().mapStringRes())
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_guide_settings).apply {

            onFocusColor(brandingColor, ComponentId.TV_GUIDE_SETTINGS)
        }
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    private fun updateData() {
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_home_page).apply {
            rightText = getString(viewModel.getAppCategory().titleResId)
        }

        val category = viewModel.getMyListCategory()
        requireView().findViewById<DoubleTextSettingItem>(R.id.default_my_list_category).apply {
            rightText = getString(category.mapStringRes())
        }
    }

}
