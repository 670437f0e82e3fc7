/*
 * Turns the repository's paged sport events for one category into UI models grouped under date
 * headers, and returns the enabled categories in index order. Both paging entry points load the
 * same repository flow with a PagingConfig of the given page size. They differ only in how headers
 * appear: one folds the header into the first event of each date, the other inserts a separate
 * header item before it.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.SportEventUiModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date
import javax.inject.Inject

class GetPagingSportEventWithHeadersUseCase @Inject constructor(
    private val sportEventRepository: SportEventRepository
) : UseCase() {

    /**
     * For events dated A, A, B this emits ContentHeader(A, e1), Content(e2), ContentHeader(B, e3),
     * so the list has exactly one item per event.
     */
    operator fun invoke(
        category: Category,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Flow<PagingData<SportEventUiModel>> =
        sportEventRepository.getCategoryRange(
            category = category,
            pagingConfig = PagingConfig(pageSize)
        ).mapWithDate()

    /**
     * For the same input this emits ContentHeader(A, e1), Content(e1), Content(e2),
     * ContentHeader(B, e3), Content(e3), so the list gains one extra item per date group.
     */
    fun invokePhone(
        category: Category,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Flow<PagingData<SportEventUiModel>> =
        sportEventRepository.getCategoryRange(
            category = category,
            pagingConfig = PagingConfig(pageSize)
        ).mapWithDatePhone()

    /**
     * The loader's state and error pass through unchanged. A null data list stays null; otherwise
     * disabled categories are dropped and the rest are sorted ascending by index.
     */
    suspend fun getCategories(
        fetch: Boolean = true
    ): StatefulData<List<Category>> = sportEventRepository
        .getSportEventCategoriesByMergeLoader(fetch).let { state ->
            StatefulData(
                state = state.state,
                data = state.data?.filter { it.isEnabled }?.sortedBy { it.index },
                error = state.error
            )
        }

    private fun Flow<PagingData<SportEvent>>.mapWithDate(): Flow<PagingData<SportEventUiModel>> =
        map { pagingData ->
            // we keep a track of the date currently being processed
            var currentDate: Date? = null
            // currentDate lives for one PagingData emission, so each new emission puts a header on
            // its first dated event again. Date equality compares exact milliseconds, so events
            // share a header only when their dates are the same instant.
            pagingData.map { event ->
                // get current event day
                val currentEventDate = event.date
                // has the date changed  from the previous item?
                if (currentEventDate != null && currentEventDate != currentDate) {
                    // if it changed, set the current date and insert a header
                    currentDate = currentEventDate
                    SportEventUiModel.ContentHeader(currentEventDate, event)
                } else {
                    // same day as the previous item, or no date at all
                    SportEventUiModel.Content(event)
                }
            }
        }

    /**
     * SOURCE_COMPLETE lets the leading header appear once the paging source reaches the start of
     * the list, without waiting for a remote mediator.
     */
    private fun Flow<PagingData<SportEvent>>.mapWithDatePhone(): Flow<PagingData<SportEventUiModel>> =
        map { pagingData ->
            pagingData.map { sportEvent ->
                SportEventUiModel.Content(
                    data = sportEvent
                )
            }.insertSeparators(
                terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                generator = { before, after ->
                    val currentDate = after?.data?.date
                    when {
                        after == null -> {
                            // we're at the end of the list
                            null
                        }
                        before == null -> {
                            // we're at the beginning of the list
                            currentDate?.let { SportEventUiModel.ContentHeader(currentDate, after.data) }
                        }
                        // This also fires when the earlier event has no date and the next one
                        // does; a next event with no date never gets a header.
                        before.data.date != currentDate -> {
                            // between the two items
                            currentDate?.let { SportEventUiModel.ContentHeader(currentDate, after.data) }
                        }
                        else -> {
                            // no separator
                            null
                        }
                    }
                }
            )
        }


    companion object {
        /**
         * PagingConfig's default initial load is three pages, so the first load fetches 90 events.
         */
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
