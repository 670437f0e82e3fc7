package io.norvaza.core.viewmodel.tvguide

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Guide limited to favorite channels. Its sort choice lives in myTvGuideSortType, kept apart from
 * the full guide's sort.
 */
class FavoriteTvGuideViewModel @Inject constructor(
    tvGuideRepository: TvGuideRepository,
    liveTvRepository: LiveTvRepository,
    reminderRepository: ReminderRepository,
    settingsRepository: SettingsRepository
) : AbsTvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository) {

    override val sortType: SortType
        get() = tvGuideRepository.myTvGuideSortType

    override fun setSort(sortType: SortType) {
        tvGuideRepository.myTvGuideSortType = sortType
    }

    /**
     * Pages of 12 items. The sort type is read once here, so a new sort applies only to a newly
     * built flow.
     */
    override val tvGuidePagingData: Flow<PagingData<LiveTv>> get() = tvGuideRepository.getFavoriteTvGuideData(
        PagingConfig(12),
        sortType
    )
}
