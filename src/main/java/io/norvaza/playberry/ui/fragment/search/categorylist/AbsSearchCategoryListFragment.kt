/*
 * Shows the categories for one search type as a two-column grid inside the search parent fragment,
 * and hides the keyboard when the user drags or taps the list. Subclasses supply the view model,
 * the search type and the subtitle. Category lists go from viewModel.categoryLiveData through
 * onCategories into the adapter, and taps go through a network check before navigation. The
 * history and shared view models belong to the parent fragment, so the parent and any other child
 * using that owner see the same instances. refresh reloads categories only when no successful
 * result is held, and updates history every time.
 */
package io.norvaza.playberry.ui.fragment.search.categorylist

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.core.viewmodel.search.category.AbsSearchCategoryViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.CategoryListAdapter
import io.norvaza.playberry.ui.decorations.VerticalGridItemDecorationNew
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.ui.fragment.base.TabFragment
import io.norvaza.playberry.ui.fragment.search.SearchFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.NavigationUtils

abstract class AbsSearchCategoryListFragment<T : Identifiable> :
    AbsRefreshableFragment(R.layout.fragment_search_content, isRefreshable = true),
    TabFragment,
    ScrollableFragment {

    /**
     * requireParentFragment throws when this fragment has no parent, so the model is read only
     * after being attached under one.
     */
    private val historyViewModel: SearchHistoryViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { appViewModelFactory }
    )

    private val sharedViewModel: SearchSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { appViewModelFactory }
    )

    protected abstract val viewModel: AbsSearchCategoryViewModel<T>

    protected abstract val type: SearchType

    protected abstract val subtitleResId: Int

    private val categoryAdapter: CategoryListAdapter by lazy { CategoryListAdapter() }

    override fun initViewModels() {
        // onNoData does nothing, so the grid keeps whatever list it last showed.
        viewModel.categoryLiveData.handle(
            this,
            onSuccess = { data ->
                onCategories(data)
            },
            onNoData = {
            }
        )
    }

    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.subtitle_text).setText(subtitleResId)
        val recycler: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recycler.layoutManager = GridLayoutManager(requireContext(), GRID_SIZE)
        categoryAdapter.setOnClickListener { onItemClick(it) }
        recycler.adapter = categoryAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only the start of a drag posts false to keyboardEvent; the settling and idle
                    // states post nothing.
                    sharedViewModel.keyboardEvent.postValue(false)
                }
            }
        })
        recycler.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // items still receive clicks.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    (parentFragment as? SearchFragment)?.toggleKeyboard(false)
                }
                return false
            }
        })

        val spacingDefault: Int =
            recycler.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        // Clears the recycler's existing decorations first, so running initViews again does not
        // stack the spacing.
        while (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }
        recycler.addItemDecoration(
            VerticalGridItemDecorationNew(
                spacingHorizontal = spacingDefault,
                itemCount = GRID_SIZE
            )
        )
        // Only the top padding changes, to the same spacing used between columns; the other sides
        // keep their values.
        recycler.setPadding(
            recycler.paddingLeft,
            spacingDefault,
            recycler.paddingRight,
            recycler.paddingBottom
        )
        view?.setOnClickListener {
            (parentFragment as? SearchFragment)?.toggleKeyboard(false)
        }
    }

    override fun refresh() {
        // A load is requested only if nothing has arrived yet or the last state was not SUCCESS,
        // so a loaded grid is not fetched again on each refresh.
        viewModel.categoryLiveData.value.also { data ->
            if (data == null || data.state != State.SUCCESS) {
                viewModel.update(true)
            }
        }
        historyViewModel.update(type)
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
    }

    // Drops the last item when the count is odd so the grid rows stay full
    private fun onCategories(data: List<Category>) {
        // With 5 categories, 5 % 2 = 1, so size is lastIndex 4 and four are shown; with 0, 0 % 2 =
        // 0 and the adapter gets an empty list.
        val size: Int = if (data.size % GRID_SIZE == 0) data.size else data.lastIndex
        categoryAdapter.update(data.subList(0, size))
    }

    /**
     * The value ifNetworkConnected passes to the lambda is forwarded along with this tab's type
     * and the tapped category.
     */
    private fun onItemClick(item: Category) = ifNetworkConnected {
        NavigationUtils.gotoSearchCategory(it, type, item)
    }

    companion object {
        /**
         * Sets the layout manager's column count, the decoration's itemCount and the trimming in
         * onCategories, so those three stay in step.
         */
        private const val GRID_SIZE = 2
    }
}
