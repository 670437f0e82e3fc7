/*
 * Coordinates the live TV section. initViews checks connectivity first: when offline it shows the
 * offline layout, hides the content, raises the connection error dialog and returns. Otherwise it
 * gives the settings button a tint that depends on focus. onCategories fills the spinner with an
 * all-channels entry followed by every category title, so position 0 opens the overview fragment
 * and position p opens data[p - 1]. A category passed to create() overrides any selection and pins
 * the grid to it.
 */
package io.norvaza.tvplayberry.ui.fragment.coordinator.section

import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.category.base.Category
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeLiveTvGridFragment
import io.norvaza.tvplayberry.ui.fragment.section.HomeLiveTvFragment

class LiveTvCoordinatorFragment : AbsSectionCoordinatorFragment<LiveTv>(R.layout.fragment_livetv_coordinator) {

    //region Properties
    override val viewModel: HomeLiveTvViewModel by viewModels { appViewModelFactory }
    //endregion

    //region Overrides
    override fun initViews() {
        // Offline exits early, so the settings button listeners are not set in that case.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = false
            showConnectionErrorAlert()
            return
        }

        requireView().findViewById<MaterialTextView>(R.id.navigate_btn).apply {
            setOnClickListener { NavigationUtils.gotoSettings(requireContext()) }
            setOnFocusChangeListener { _, hasFocus ->
                when {
                    // On focus the tint changes only when BrandingUtils.color is non-null;
                    // otherwise the previous tint stays.
                    hasFocus -> BrandingUtils.color?.let { backgroundTintList = ColorStateList.valueOf(it) }
                    else -> {
                        // Losing focus always restores the theme's colorOnPrimary tint.
                        backgroundTintList = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorOnPrimary))
                    }
                }
            }
        }
    }

    override fun onCategories(data: List<PagedCategory<LiveTv>>) {
        val spinner = requireView().findViewById<Spinner>(R.id.spinner)

        // With a createCategory the spinner is INVISIBLE, keeping its space while selection is
        // ignored; it is GONE only when there are no categories.
        spinner.visibility = when {
            createCategory != null -> View.INVISIBLE
            data.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
        manageEmptyLayout(data)

        // The leading all-channels entry gives the list data.size + 1 items, so data.size is the
        // last valid position; for example, 3 categories give positions 0 through 3.
        val mappedData = mutableListOf(getString(R.string.category_all_channels)).apply {
            addAll(data.map { it.category.title })
        }

        spinner.data = mappedData

        val lastIndex = data.size
        // The current selection is kept only within 0 through data.size; otherwise it resets to
        // spinnerPosition.
        spinner.selectedItem = (
            when (spinner.selectedItem < FIRST_INDEX || spinner.selectedItem > lastIndex) {
                true -> spinnerPosition
                false -> spinner.selectedItem
            }
        )

        // Warn about the missing connection when the spinner is confirmed while offline
        spinner.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER &&
                !NetworkUtils.isConnected(requireContext())
            ) {
                showConnectionErrorAlert()
            }
            // Returning false leaves the key unconsumed, so the spinner still handles the press
            // after the alert.
            false
        }

        spinner.setOnItemSelectedListener { _, position ->
            replaceFragment(
                when {
                    // When create() supplied a category, every selection opens that category's
                    // grid and passes the extra true flag.
                    createCategory != null -> HomeLiveTvGridFragment.create(createCategory!!, true)
                    position == FIRST_INDEX -> HomeLiveTvFragment.create()
                    else -> HomeLiveTvGridFragment.create(data[position - 1].category)
                }
            )
        }
    }
    //endregion

    //region Helpers
    private fun manageEmptyLayout(data: List<PagedCategory<LiveTv>>) {
        val isNotEmpty = data.isNotEmpty()
        requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = isNotEmpty
        requireView().findViewById<LinearLayout>(R.id.empty_layout).isVisible = !isNotEmpty

        // With no categories, focus moves to the settings button so D-pad users have a target in
        // the empty layout.
        if (!isNotEmpty) {
            requireView().findViewById<MaterialTextView>(R.id.navigate_btn).requestFocus()
        }
    }

    /**
     * The cast requires the host activity to be an AbsActivity; if errorDialog is null, no alert
     * is shown.
     */
    private fun showConnectionErrorAlert() {
        (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
    }
    //endregion

    companion object {
        private const val FIRST_INDEX = 0

        /**
         * createCategory is set right after construction, before any view exists, so initViews and
         * onCategories already see it.
         */
        fun create(category: Category? = null) = LiveTvCoordinatorFragment().also { it.createCategory = category }
    }
}
