/*
 * Shows search results for a keyword in a grid of favorable items and sends hint suggestions to
 * the parent search screen. initViewModels subscribes to the view model's result and hint streams,
 * then requests hints. initViews sets up the grid and reruns the search if the keyword is not
 * blank. After that, the parent calls updateKeyword and search. Results update the grid softly, an
 * empty result raises a dialog, and a long press toggles the favorite state only while online.
 * Hints use the keyword as typed, but searches first pass it through codeSymbols.
 */
package io.norvaza.tvplayberry.ui.fragment.search.result

import android.content.DialogInterface
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.core.viewmodel.search.result.AbsSearchViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.showNothingFoundDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.base.FadingFragment
import io.norvaza.tvplayberry.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvplayberry.ui.fragment.search.ISearchFragment
import io.norvaza.tvplayberry.ui.widget.SearchBar
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView

abstract class AbsSearchResultFragment<T, E: AbsSimpleAdapter.ViewHolder<T>>(
    refreshOnResume: Boolean = true,
): AbsRefreshableFragment(
    R.layout.home_fragment_search_content,
    refreshOnResume
), ISearchFragment, FadingFragment
        where T: Identifiable, T: Favorable {

    companion object {
        private const val HINTS_AMOUNT = 20

        /**
         * codeSymbols puts these codes into search keywords only; hint requests send the keyword
         * unchanged.
         */
        private const val SLASH_CODE = "$2F"
        private const val PERCENT_CODE = "%2525"
        private const val DOT_CODE = ""
    }

    protected abstract val viewModel: AbsSearchViewModel<T>

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    // Subscribing before calling getHints means a quick hint response reaches onHints.
    override fun initViewModels() {
        viewModel.also { viewModel ->
            viewModel.resultLiveData.handle(this, ::onSearchResult)
            // Errors and loading state of the hints are ignored
            viewModel.hintsLiveData.handle(this, ::onHints, { }, { })
        }

        getHints(keyword)
    }

    @get:StringRes
    protected abstract val subtitleStringRes: Int

    protected abstract val itemGridAdapter: AbsFavorableAdapter<T, E>

    // This is null when the adapter has no data, so fading and focus code does not target an empty
    // grid.
    override val itemContainer: View?
        get() = if (itemGridAdapter.data.isNotEmpty()) requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view) else null

    @CallSuper
    override fun initViews() {
        requireView().findViewById<MaterialTextView>(
            R.id.subtitle_text
        ).setText(getString(subtitleStringRes))
        requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view).run {
            val gridSize = this@AbsSearchResultFragment.gridSize
            setNumColumns(gridSize)
            adapter = itemGridAdapter.apply {
                onClickListener = this@AbsSearchResultFragment::onItemClick
                onLongClickListener = this@AbsSearchResultFragment::onItemLongClick
            }
            val itemMargin = resources.getDimensionPixelSize(R.dimen.padding_normal)
            // initViews can run again for a new view on the same adapter, so old decorations are
            // cleared to keep margins from stacking.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(itemMargin, gridSize))
        }
        setupFading(
            requireContext(),
            requireView().findViewById(R.id.recycler_view),
            requireView().findViewById(R.id.fel_layout)
        )
        // A keyword kept from an earlier view is searched again, so the grid fills without new
        // input.
        if (keyword.isNotBlank()) search(keyword)
    }

    protected abstract val gridSize: Int

    override fun refresh() {
        // A copy of the adapter data is passed, so later adapter updates do not change the list
        // the view model received. Refresh is skipped when the grid is empty.
        itemGridAdapter.data.toList().run {
            if (this.isNotEmpty()) viewModel.update(this, false)
        }
    }

    var keyword: String = ""
    override var isInitial: Boolean = true

    override fun updateKeyword(keyword: String) {
        // Hints are fetched again only when the keyword changes, but the new keyword is always
        // stored.
        if (this.keyword != keyword) {
            getHints(keyword)
        }
        this.keyword = keyword
    }

    // A blank keyword shows an error dialog instead of running a search.
    override fun search(keyword: String) {
        if (validateKeyword(keyword)) viewModel.search(codeSymbols(keyword), true)
        else showInvalidKeyword()
    }

    override fun getHints(keyword: String) {
        // An invalid keyword clears the hints by passing an empty list instead of making a
        // request.
        if (validateKeyword(keyword)) viewModel.getHints(keyword, HINTS_AMOUNT)
        else onHints(emptyList())
    }

    abstract fun onItemClick(item: T)

    private fun onSearchResult(data: List<T>) {
        // On an empty result the grid keeps its current items and a dialog appears instead.
        if (data.isEmpty()) showNothingFoundDialog(requireContext())
        else itemGridAdapter.updateSoftly(data)
    }

    protected fun onHints(data: List<T>) {
        (parentFragment as? HomeSearchFragment)?.run {
            val searchBar = requireView()
                .findViewById<SearchBar>(R.id.search_bar)
            // Hints are applied only while the search bar has text, so a late response cannot fill
            // hints after the bar is cleared. Items with blank titles are dropped.
            if (searchBar.text?.isNotEmpty().isTrue()) {
                setHints(data.filter { it.title.isNotBlank() })
            }
        }
    }

    private fun onItemLongClick(item: T) {
        context?.also {
            if (NetworkUtils.isConnected(it)) {
                favoriteViewModel.toggleFavorite(item)
                // The local flag is flipped and the item redrawn, so the grid shows the new state
                // without waiting for a reload.
                item.isFavorite = !item.isFavorite
                itemGridAdapter.updateItem(item)

                ToastUtils.showFavoriteToast(it, item)
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(it, DataErrorType.ConnectionError)
            }
        }
    }

    private fun codeSymbols(text: String) = text
        .replace("%", PERCENT_CODE)
        .replace("/", SLASH_CODE)
        .replace(".", DOT_CODE)
        .trim()

    private fun validateKeyword(keyword: String) =
        !keyword.isBlank()

    private fun showInvalidKeyword() = getString(
        R.string.search_invalid_query
    ).run { showDialog(this) }

    private fun showDialog(message: String) {
        // Focus is put on the OK button so the dialog can be confirmed right away.
        Alert(requireContext())
            .setTitle(message).setPositiveButton(R.string.ok, { dialog, _ -> dialog.dismiss() })
            .show().getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
    }

}
