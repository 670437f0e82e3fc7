/*
 * Coordinates the movie section. When offline, initViews shows the offline view inside
 * home_detail_info and hides the content, but it does not return early or show an alert.
 * onCategories calls the base implementation first, then clamps the spinner selection and wires
 * item selection.
 */
package io.norvaza.tvplayberry.ui.fragment.coordinator.section

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.category.base.Category
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeMovieGridFragment
import io.norvaza.tvplayberry.ui.fragment.section.HomeMovieFragment

class MovieCoordinatorFragment : AbsSectionCoordinatorFragment<Movie>(R.layout.fragment_coordinator) {

    //region Properties
    override val viewModel: HomeMovieViewModel by viewModels { appViewModelFactory }
    //endregion

    //region Overrides
    override fun initViews() {
        if (!NetworkUtils.isConnected(requireContext())) {
            val homeDetailInfoLayout = requireView().findViewById<View>(R.id.home_detail_info)
            // The offline view is looked up inside home_detail_info rather than at the root.
            homeDetailInfoLayout.findViewById<View>(R.id.offline_layout).apply { isVisible = true }
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = false
        }
    }

    override fun onCategories(data: List<PagedCategory<Movie>>) {
        // The clamp below reads selectedItem after this base call has run.
        super.onCategories(data)

        val spinner = requireView().findViewById<Spinner>(R.id.spinner)

        // The selection is kept only within 0 through data.size; otherwise it falls back to
        // spinnerPosition.
        val lastIndex = data.size
        spinner.selectedItem = (
            when (spinner.selectedItem < 0 || spinner.selectedItem > lastIndex) {
                true -> spinnerPosition
                false -> spinner.selectedItem
            }
        )

        // Each onCategories call replaces the listener, so position lookups use the latest data
        // list.
        spinner.setOnItemSelectedListener { _, position ->
            replaceFragment(
                when {
                    // A category from create() overrides the selected position.
                    createCategory != null -> HomeMovieGridFragment.create(createCategory!!, true)
                    // Positions above 0 are offset by one; for example, position 1 opens the grid
                    // for data[0].
                    position == 0 -> HomeMovieFragment.create()
                    else -> HomeMovieGridFragment.create(data[position - 1].category)
                }
            )
        }
    }
    //endregion

    companion object {
        /**
         * The category is assigned before the fragment is attached, so it is set by the time
         * onCategories runs.
         */
        fun create(category: Category? = null) = MovieCoordinatorFragment().also { it.createCategory = category }
    }
}
