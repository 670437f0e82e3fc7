/*
 * Lets a child fragment drive the top-bar buttons, the category spinner and the blackout overlay
 * of its parent HomeFragment. Each default method forwards its arguments to the matching
 * HomeFragment method. Every method finds the parent through getHomeFragment, so a call does
 * nothing when the implementer is not hosted directly inside a HomeFragment.
 */
package io.norvaza.playberry.ui.fragment.base

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import io.norvaza.core.enums.AppCategory
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.playberry.ui.fragment.home.HomeFragment

interface HomeFragmentChild {
    private fun getHomeFragment(): HomeFragment? {
        // Implementers must be Fragments, or this cast throws. The as? cast yields null when the
        // parent is absent or is not a HomeFragment, which turns every forwarding call into a
        // no-op.
        return (this as Fragment).parentFragment as? HomeFragment
    }

    fun hideFirstButton() {
        getHomeFragment()?.toggleFirstButtonVisibility(false)
    }

    fun showFirstButton() {
        getHomeFragment()?.toggleFirstButtonVisibility(true)
    }

    fun hideSecondButton() {
        getHomeFragment()?.toggleSecondButtonVisibility(false)
    }

    fun initFirstButton(imageRes: Int, onSafe: Boolean = false, onClick: () -> Unit) {
        getHomeFragment()?.initTopBarFirstButton(imageRes, onSafe, onClick)
    }

    fun initSecondButton(imageRes: Int, onClick: () -> Unit) {
        getHomeFragment()?.initTopBarSecondButton(imageRes, onClick)
    }

    fun manageBlackout(isVisible: Boolean) {
        // Nothing changes while HomeFragment's viewBinding is null.
        getHomeFragment()?.viewBinding?.contentBlackout?.isVisible = isVisible
    }

    fun setSpinnerTextAndColor(categoryText: String, isSpinnerUnavailable: Boolean){
        getHomeFragment()?.setSpinnerTextAndAvailability(categoryText, isSpinnerUnavailable)
    }

    /**
     * Every parameter has a default, so a child can pass only the values it changes. All values
     * reach HomeFragment.setupSpinner unchanged.
     */
    fun setupSpinner(
        categoryItems: List<DropdownItem> = emptyList(),
        categoryText: String = "",
        categorySpinnerEnabled: Boolean = true,
        isSpinnerUnavailable: Boolean = false,
        overlapSpinner:Boolean = false,
        showSpinnerIcon: Boolean = true,
        onCategoryItemSelected:  (DropdownItem) -> Unit = {},
    ) {
        getHomeFragment()?.setupSpinner(
            categoryItems = categoryItems,
            categoryText = categoryText,
            categorySpinnerEnabled = categorySpinnerEnabled,
            isSpinnerUnavailable = isSpinnerUnavailable,
            overlapSpinner = overlapSpinner,
            showSpinnerIcon = showSpinnerIcon,
            onCategoryItemSelected = onCategoryItemSelected
        )
    }

    fun toggleSpinnerVisibility(isVisible: Boolean) {
        getHomeFragment()?.toggleSpinnerVisibility(isVisible)
    }

    fun updateHomeFragment(type: AppCategory){
        getHomeFragment()?.updateFromFavorite(type)

    }
}
