/*
 * Grid of live TV entries for one category, with its view model built by the app's factory. create
 * sets the category and search flag on a new instance. initViewModels turns that category into a
 * positional data source for initAdapter, and checkFavoriteRemove pushes buffered items back into
 * the adapter.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.home

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsLiveTvGridFragment

class HomeLiveTvGridFragment : AbsLiveTvGridFragment() {
    override val viewModel by viewModels<HomeLiveTvViewModel> {
        appViewModelFactory
    }

    companion object {
        fun create(
            category: Category,
            isSearchCategory: Boolean = false
        ): HomeLiveTvGridFragment {
            return HomeLiveTvGridFragment().apply {
                this.category = category
                this.isSearchCategory = isSearchCategory
            }
        }
    }


    override fun initViewModels() {
        super.initViewModels()
        // Without a category, no data source is fetched and initAdapter is not called.
        category?.let {
            val dataSource = viewModel.getPositionalDataSource(it, true)
            initAdapter(dataSource)
        }
    }

    override fun checkFavoriteRemove() {
        (buffer.get("LIVE_TV_FAVORITE_REMOVE_ITEM") as? List<LiveTv>)?.forEach {
            itemAdapter?.update(it)
        }
    }
}
