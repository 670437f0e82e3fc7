/*
 * Live TV grid view model that only builds paging sources over the live TV repository, with the
 * sort order fixed to ascending and the source given the view model's coroutine scope.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.LiveTvPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject

class GridLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<LiveTv>(settingsRepository) {

    /**
     * Each call builds a new source, passing the category and fetch flag through unchanged.
     */
    override fun getDataSource(
        category: Category,
        fetch: Boolean
    ): LiveTvPositionalDataSource = LiveTvPositionalDataSource(
        liveTvRepository,
        category,
        SortType.ASC,
        fetch,
        viewModelScope
    )
}
