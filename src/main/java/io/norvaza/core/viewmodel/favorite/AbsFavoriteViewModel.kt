package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Favorable

/**
 * Base for the favorite grids. Each subclass keeps its sort order in FavoriteRepository, so the
 * choice lives in the repository rather than in the view model.
 */
abstract class AbsFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository), GridViewModel {

    abstract val order: SortOrders

    /**
     * The TV favourite grids' source over the favourites in [order].
     */
    abstract fun getDataSource(fetch: Boolean, order: SortOrders): AbsPositionalDataSource<T>

    /**
     * Stores [order] for this grid and returns a source over the favourites in it.
     */
    abstract fun setOrder(order: SortOrders): AbsPositionalDataSource<T>

    /**
     * Ascending unless overridden. Live TV is the only subclass here that returns a stored sort
     * type.
     */
    open val sortType: SortType
        get() = SortType.ASC

    /**
     * The repository getters are read once, when the view model is constructed.
     */
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()
    val currentUserId = settingsRepository.getUserId().orEmpty()

}
