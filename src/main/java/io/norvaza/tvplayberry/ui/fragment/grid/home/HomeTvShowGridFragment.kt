/*
 * Grid of TV shows for one category, with its view model built by the app's factory. create sets
 * the category and search flag on a new instance. initViewModels turns that category into a
 * positional data source for initAdapter, and checkFavoriteRemove refreshes one buffered show in
 * the adapter.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.home

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsTvShowGridFragment

class HomeTvShowGridFragment : AbsTvShowGridFragment() {
    override val viewModel by viewModels<HomeTvShowViewModel> {
        appViewModelFactory
    }

    companion object {
        fun create(
            category: Category,
            isSearchCategory: Boolean = false
        ): HomeTvShowGridFragment {
            return HomeTvShowGridFragment().apply {
                this.category = category
                this.isSearchCategory = isSearchCategory
            }
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        // A null category leaves the adapter without a data source.
        category?.let {
            val dataSource = viewModel.getPositionalDataSource(it, true)
            initAdapter(dataSource)
        }
    }

    override fun checkFavoriteRemove() {
        (buffer.get("TV_SHOW_FAVORITE_REMOVE_ITEM") as? TvShow)?.let {
            itemAdapter?.update(it)
        }
    }
}
