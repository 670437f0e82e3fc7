/*
 * Shows one tab of search results as a grid. Keywords arrive from a view model shared through the
 * parent fragment. Each valid keyword is encoded, searched through the subclass's view model and
 * saved to history. Results return through resultLiveData into the grid adapter, or open a
 * nothing-found dialog when the list is empty. Long-clicking a result toggles its favorite state,
 * and refresh re-sends the items currently shown. Subclasses supply the view models, adapter,
 * column count, title and search type.
 */
package io.norvaza.playberry.ui.fragment.search.result

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.validateSearch
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.core.viewmodel.search.result.AbsSearchViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.decorations.VerticalGridItemDecorationNew
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.ui.fragment.base.TabFragment
import io.norvaza.playberry.ui.fragment.search.SearchFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showNothingFoundDialog

abstract class AbsSearchResultFragment<T, E : AbsSimpleAdapter.ViewHolder<T>> :
        AbsRefreshableFragment(R.layout.fragment_search_content),
        TabFragment,
        ScrollableFragment
        where T : Identifiable, T : Favorable {

    // These are the substitutions codeSymbols makes, character by character, in a keyword before
    // it is searched.
    companion object {
        private const val PERCENT_CODE = "%2525"
        private const val DOT_CODE = ""
        private const val SLASH_CODE = "$2F"
    }

    protected abstract val viewModel: AbsSearchViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    // The history and shared view models are scoped to the parent fragment, so every result tab
    // built on this class reads the same keyword stream and history store.
    private val historyViewModel by viewModels<SearchHistoryViewModel>(
            { requireParentFragment() }, ::appViewModelFactory
    )
    private val sharedViewModel by viewModels<SearchSharedViewModel>(
            { requireParentFragment() }, ::appViewModelFactory
    )


    @get:StringRes
    protected abstract val title: Int
    protected abstract val gridSize: Int
    protected abstract val itemGridAdapter: AbsSimpleAdapter<T, E>
    abstract val type: SearchType

    abstract fun onItemClick(item: T)


    // Both observers use the fragment as lifecycle owner. Every keyword emitted by the shared view
    // model goes through performSearch.
    override fun initViewModels() {
        viewModel.resultLiveData.handle(this, ::onSearchResult)
        sharedViewModel.searchKeywordLiveData.observe(
                this,
                ::performSearch
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.subtitle_text)
                .setText(title)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), gridSize)
        itemGridAdapter.apply {
            setOnClickListener(::onItemClick)
            setOnLongClickListener(::onItemLongClick)
        }.let { recyclerView.adapter = it }
        // Starting a drag posts a hide-keyboard event through the shared view model. Lifting a
        // finger asks the parent SearchFragment directly.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    sharedViewModel.keyboardEvent.postValue(false)
            }
        })
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                (parentFragment as? SearchFragment)?.toggleKeyboard(false)
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // items still receive clicks.
            false
        }
        val spacing = recyclerView.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        // Old decorations are removed first, so calling initViews again on the same RecyclerView
        // does not stack the spacing.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(VerticalGridItemDecorationNew(spacing, gridSize))
        recyclerView.itemAnimator = null

        view?.setOnClickListener {
            (parentFragment as? SearchFragment)?.toggleKeyboard(false)
        }
    }

    // A snapshot of the adapter's items is sent to the view model with false. An empty grid sends
    // nothing.
    override fun refresh() {
        val items = itemGridAdapter.data.toList()
        if (items.isNotEmpty()) viewModel.update(items, false)
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded for this tab's search type each time the tab resumes.
        historyViewModel.update(type)
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .smoothScrollToPosition(0)
    }

    // Keywords that fail validateSearch are dropped. The search gets the encoded keyword, but
    // history keeps the raw one stamped with this tab's type. For example, "1/2 " is searched as
    // "1$2F2", because each '/' is replaced and the result is trimmed, but "1/2 " is what gets
    // saved.
    private fun performSearch(keyword: String) = when (keyword.validateSearch()) {
        true -> {
            viewModel.search(keyword.codeSymbols(), true)
            historyViewModel.saveSearchRequest(SearchRequest.fromNow(keyword, type))
        }
        else -> {
        }
    }

    // An empty list only shows the dialog and leaves the adapter's current items in place.
    private fun onSearchResult(items: List<T>) = when {
        items.isEmpty() -> {
            requireContext().showNothingFoundDialog()
        }
        else -> {
            itemGridAdapter.update(items)
        }
    }

    // Inside ifNetworkConnected, the toggle is sent to favoriteViewModel first. Then the local
    // flag is flipped and the row redrawn, so the grid changes without a reload. The toast uses
    // the activity the block receives.
    private fun onItemLongClick(item: T) {
        ifNetworkConnected { activity ->
            favoriteViewModel.toggleFavorite(item)
            item.isFavorite = !item.isFavorite
            itemGridAdapter.updateItem(item)

            ToastUtils.showFavoriteToast(activity, item)
        }
    }

    // Replaces '%', '.' and '/' with their query codes and trims the result
    private fun String.codeSymbols() = fold("") { acc: String, c: Char ->
        acc + when (c) {
            '%' -> PERCENT_CODE
            '.' -> DOT_CODE
            '/' -> SLASH_CODE
            else -> c.toString()
        }
    }.trim()

}
