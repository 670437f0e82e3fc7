/*
 * Base fragment for a search tab that shows a two-column grid of categories for one search type.
 * Subclasses supply the type, the subtitle resource and the category view model. The history and
 * shared view models are scoped to the parent fragment, so sibling tabs in the same parent share
 * them. Categories flow from the view model's live data into the adapter after being trimmed to an
 * even count. Tapping a category opens its search when the device is connected, and shows a
 * connection error otherwise.
 */
package io.norvaza.tvplayberry.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.core.viewmodel.search.category.AbsSearchCategoryViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.CategoryGridAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.base.FadingFragment
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView

abstract class AbsSearchCategoryGridFragment<T : Identifiable>: AbsFragment(R.layout.home_fragment_search_content), FadingFragment {

    protected abstract val type: SearchType

    protected abstract val subtitleResId: Int

    protected abstract val viewModel: AbsSearchCategoryViewModel<T>

    /**
     * The owner is the parent fragment, so requireParentFragment throws if this fragment is not
     * nested inside one.
     */
    private val historyViewModel by viewModels<SearchHistoryViewModel>(ownerProducer = this::requireParentFragment, factoryProducer = this::appViewModelFactory)

    private val sharedViewModel by viewModels<SearchSharedViewModel>(ownerProducer = this::requireParentFragment, factoryProducer = this::appViewModelFactory)

    private val categoryAdapter by lazy { CategoryGridAdapter() }

    override var isInitial: Boolean = true

    override fun initViewModels() {
        // Loading updates go to an observer that does nothing, so only delivered category lists
        // reach onCategories.
        viewModel.categoryLiveData.handle(this, Observer(::onCategories), loadingObserver = Observer { })
    }

    /**
     * Uses view!!, so this must run only after the fragment's view exists.
     */
    override fun initViews() {
        // Set subtitle text
        view!!.findViewById<MaterialTextView>(R.id.subtitle_text).setText(subtitleResId)

        // Setup recycler view
        view!!.findViewById<SmoothVerticalGridView>(R.id.recycler_view).apply {
            setNumColumns(GRID_SIZE)

            adapter = categoryAdapter.apply {
                onClickListener = {
                    onItemClick(it)
                }
            }

            val itemSpace = resources.getDimensionPixelSize(R.dimen.padding_small)
            // Removes any existing decorations first, so repeating setup on the same grid never
            // stacks extra spacing.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(itemSpace, GRID_SIZE))
        }

        setupFading(
            requireContext(),
            view!!.findViewById<SmoothVerticalGridView>(R.id.recycler_view),
            view!!.findViewById<FadingEdgeLayout>(R.id.fel_layout)
        )
    }

    override fun onResume() {
        super.onResume()

        // Update recycler view items if needed
        if (viewModel.categoryLiveData.value?.state != State.SUCCESS) {
            viewModel.update(true)
        }

        // Update history
        historyViewModel.update(type)
    }

    private fun onCategories(data: List<Category>) {
        val size = data.size
        // Drops an odd trailing item so every two-column row is full. For example, 7 categories
        // show 6, 6 show 6, and 0 show none.
        val lastListItemPosition = if (size % 2 == 0) size else size - 1
        categoryAdapter.update(data.subList(0, lastListItemPosition))
    }

    private fun onItemClick(item: Category) {
        if (NetworkUtils.isConnected(requireContext())) {
            NavigationUtils.gotoSearchCategory(requireContext(), type, item)
        } else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(activity as AbsActivity, DataErrorType.ConnectionError)
        }
    }

    companion object {
        /**
         * Column count shared by the grid and its spacing decoration.
         */
        private const val GRID_SIZE = 2
    }
}
