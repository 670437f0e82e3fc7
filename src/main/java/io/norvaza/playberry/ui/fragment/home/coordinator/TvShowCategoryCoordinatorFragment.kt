/*
 * Plugs TV show types into the category coordinator. It supplies a fragment-scoped
 * HomeTvShowViewModel as viewModel, a new TV show grid fragment per category, and a section
 * fragment.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator

import androidx.fragment.app.viewModels

import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.fragment.home.grid.TvShowGridFragment
import io.norvaza.playberry.ui.fragment.home.section.TvShowSectionFragment

class TvShowCategoryCoordinatorFragment : AbsCategoryCoordinatorFragment<TvShow>() {

    /**
     * viewModels ties this instance to this fragment, so it is recreated along with the fragment.
     */
    override val viewModel by viewModels<HomeTvShowViewModel> { appViewModelFactory }

    override fun getGridFragment(category: Category): TvShowGridFragment =
        TvShowGridFragment.create(category)

    override fun getSectionFragment(): TvShowSectionFragment =
        TvShowSectionFragment.create()

    companion object {

        fun create() = TvShowCategoryCoordinatorFragment()
    }
}
