/*
 * Binds the generic category coordinator to TV shows. It supplies the TV show home and favorite
 * view models, and hands the home model's category list to the coordinator as the flow it
 * observes. It also builds the TV show section fragment and one grid fragment for each category it
 * is given.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.AbsGridFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.TvShowGridFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.section.AbsSectionFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.section.TvShowSectionFragment
import kotlinx.coroutines.flow.Flow

class TvShowCoordinatorFragment :
    AbsCategoryCoordinatorFragment<TvShow>() {

    override val homeViewModel: HomeTvShowViewModel by viewModels(factoryProducer = ::appViewModelFactory)

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets one
     * shared instance, unlike the fragment-scoped home model above.
     */
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels(factoryProducer = ::appViewModelFactory)

    override fun getCategoriesFlow(): Flow<List<Category>> = homeViewModel.categoriesFlow

    override fun getSectionFragment(): AbsSectionFragment<TvShow> = TvShowSectionFragment.create()

    companion object {
        fun create() = TvShowCoordinatorFragment()
    }

    override fun getGridFragment(category: Category): AbsGridFragment<TvShow> = TvShowGridFragment.create(category)

}
