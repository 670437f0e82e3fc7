package io.norvaza.core.viewmodel.tvguide

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Full guide for one selected category. Its sort is stored in tvGuideSortType, separate from the
 * favorites guide.
 */
class TvGuideViewModel @Inject constructor(
    tvGuideRepository: TvGuideRepository,
    liveTvRepository: LiveTvRepository,
    reminderRepository: ReminderRepository,
    settingsRepository: SettingsRepository
) : AbsTvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository) {

    private val _categoriesLiveData: MutableStateLiveData<List<Category>> by lazy { MutableStateLiveData() }

    override val sortType: SortType
        get() = tvGuideRepository.tvGuideSortType

    val categoriesLiveData: StateLiveData<List<Category>>
        get() = _categoriesLiveData

    /**
     * Only the data is filtered and ordered; state and error pass through unchanged, and null data
     * stays null.
     */
    fun updateCategories(fetch: Boolean) {
        launchWithSubscription(_categoriesLiveData) {
            val data = liveTvRepository.getLiveTvCategoriesByMergeLoader(fetch)
            // Only enabled categories, ordered by their index
            StatefulData(
                data.state,
                data.data?.filter { category -> category.isEnabled }?.sortedBy { category -> category.index },
                data.error
            )
        }
    }

    override fun setSort(sortType: SortType) {
        // Reads modificationEvents before the sort type changes
        modificationEvents.value
        tvGuideRepository.tvGuideSortType = sortType
    }

    /**
     * With no category selected, this emits one empty page and never queries the repository. Sort
     * and page size (12) are read when the flow is built.
     */
    override val tvGuidePagingData: Flow<PagingData<LiveTv>> get() = (category?.let { 
        tvGuideRepository.getTvGuideData(
            it, sortType,
            PagingConfig(12)
        ) 
    } ?: flowOf(PagingData.empty()))
}
