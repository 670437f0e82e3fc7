/*
 * Shows the TV show section of the home screen, and picks what fills its content area from a
 * spinner of categories. When offline, `initViews` swaps the content for an offline layout. When
 * categories arrive in `onCategories`, the spinner gets a listener that calls `replaceFragment`
 * with either the TV show home page or a grid for one category.
 */
package io.norvaza.tvplayberry.ui.fragment.coordinator.section

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.category.base.Category
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeTvShowGridFragment
import io.norvaza.tvplayberry.ui.fragment.section.HomeTvShowFragment

class TvShowCoordinatorFragment : AbsSectionCoordinatorFragment<TvShow>(
    R.layout.fragment_coordinator
) {
    override val viewModel by viewModels<HomeTvShowViewModel> { appViewModelFactory }

    override fun initViews() {
        // Offline, the offline layout inside the detail info panel is shown and the whole content
        // layout is hidden.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView()
                .findViewById<View>(R.id.home_detail_info).findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView()
                .findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE
        }
    }

    override fun onCategories(data: List<AbsHomeViewModel.PagedCategory<TvShow>>) {
        super.onCategories(data)
        requireView().findViewById<Spinner>(R.id.spinner).apply {
            val size = data.size
            // Fall back to the default position when the current selection is out of range
            selectedItem = if (selectedItem < 0 || size < selectedItem) spinnerPosition else selectedItem
            setOnItemSelectedListener { _, position ->
                replaceFragment(when {
                    // A category given to `create` wins over the spinner, so every selection opens
                    // that category's grid.
                    createCategory != null -> HomeTvShowGridFragment.create(createCategory!!, true)
                    position == 0 -> HomeTvShowFragment.create()
                    else -> HomeTvShowGridFragment.create(data[position - 1].category)
                })
            }
        }
    }

    companion object {
        fun create(category: Category? = null): TvShowCoordinatorFragment {
            val fragment = TvShowCoordinatorFragment()
            fragment.createCategory = category
            return fragment
        }
    }
}
