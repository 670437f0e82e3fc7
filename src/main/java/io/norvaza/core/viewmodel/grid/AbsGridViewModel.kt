/*
 * Base class for the grid view models: each subclass builds a positional paging source for a
 * category, and the base reads the current profile backend id and user id from settings once, when
 * it is built.
 */
package io.norvaza.core.viewmodel.grid

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Identifiable

abstract class AbsGridViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    abstract fun getDataSource(category: Category, fetch: Boolean): AbsPositionalDataSource<T>

    val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()
    /**
     * A missing user id becomes an empty string, so this field is never null.
     */
    val currentUserId: String = settingsRepository.getUserId().orEmpty()
}
