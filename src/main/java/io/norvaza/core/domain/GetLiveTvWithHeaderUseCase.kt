/*
 * Builds the paged live TV list for one category with a date header at the top. The invoke
 * operator resets the repository's keys, requests the category range with the given sort order and
 * language toggle, then passes the resulting flow through mapWithDate. That extension wraps each
 * LiveTv in a Content model and prepends a ContentHeader holding a date and its day of month.
 */
package io.norvaza.core.domain

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import androidx.paging.map
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.utils.LiveTvUiModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SortType
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLiveTvWithHeaderUseCase @Inject constructor(
    private val itemRepository: LiveTvRepository
) : UseCase() {
    @ExperimentalPagingApi
    suspend operator fun invoke(
        category: Category,
        pageSize: Int,
        sortType: SortType = SortType.ASC,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): Flow<PagingData<LiveTvUiModel>> {
        // Runs before the range is requested, so the new pager starts without previously stored
        // keys.
        itemRepository.clearKeys()
        // With pageSize 20, maxSize is 120 items; Paging needs maxSize of at least pageSize plus
        // twice the prefetch distance, which defaults to pageSize, so 60 here.
        val pagedData = itemRepository.getCategoryRange(
            category = category,
            PagingConfig(pageSize, maxSize = pageSize * 6),
            sortType = sortType,
            useLangLimits = useLangLimits
        )
        return pagedData.mapWithDate()
    }

    private fun Flow<PagingData<LiveTv>>.mapWithDate(): Flow<PagingData<LiveTvUiModel>> {
        return this
            .map { pagingData ->
                pagingData.map {
                    // Upcasting to the sealed parent gives PagingData<LiveTvUiModel>, so a
                    // ContentHeader can later be inserted into the same stream.
                    LiveTvUiModel.Content(it) as LiveTvUiModel
                }
            }
            .map { pagingData ->
                var currentDate = Date(System.currentTimeMillis())
                // Paging transforms are lazy, so the header below still uses the current time.
                pagingData
                    .map {
                        val liveTv = (it as LiveTvUiModel.Content).liveTv
                        currentDate = liveTv.now?.start ?: Date(System.currentTimeMillis())
                        it
                    }
                // Calendar.DATE is the day of the month: a date on the 14th gives day 14.
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                // FULLY_COMPLETE shows the header only once the start of the list is fully loaded,
                // including any remote mediator.
                pagingData
                    .insertHeaderItem(
                        terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
                        item = LiveTvUiModel.ContentHeader(
                            day = calendar.get(Calendar.DATE),
                            date = currentDate
                        )
                    )
            }
    }
}
