/*
 * Pages live TV guide entries by integer page number, loading each page as several fixed-size
 * chunk requests that run in parallel and are merged in request order. load turns the page key
 * into an offset with getOffset, which relies on the first load's size being remembered. It then
 * fans that range out through loadSplitData and maps each response with TvGuideMapper. Any chunk
 * failure becomes a LoadResult.Error.
 */
package io.norvaza.core.paging3.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.mapper.TvGuideMapper
import io.norvaza.core.datasource.ws.helper.TvGuideNewPagingApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.core.paging3.getNextKey
import io.norvaza.core.paging3.getPrevKey
import io.norvaza.core.utils.coroutines.Dispatchers
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class NewTvGuidePagingSource(
    private val pagingApiHelper: TvGuideNewPagingApiHelper,
    private val loadChunk: Int = 12,
    private val dispatchers: Dispatchers = Dispatchers()
) : PagingSource<Int, LiveTv>() {

    /**
     * Set on the first getOffset call and never reset, so a first load larger than later loads
     * shifts the offsets of every later page.
     */
    private var initialLoadSize: Int? = null

    override fun getRefreshKey(state: PagingState<Int, LiveTv>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Yields the anchor page's own key, taken from whichever neighbour key that page has.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveTv> = withContext(dispatchers.default) {
        val currentPage = params.key ?: INITIAL_PAGE
        val offset = getOffset(params)

        return@withContext try {
            val splitData = loadSplitData(offset, params.loadSize)
            val page = if (currentPage == INITIAL_PAGE) null else currentPage.getPrevKey()
            // A short result ends paging.
            val nextPage = if (splitData.size < params.loadSize) null else currentPage.getNextKey()

            splitData.toLoadResult(page, nextPage)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    internal fun List<LiveTv>.toLoadResult(
        prevKey: Int?,
        nextKey: Int?
    ): LoadResult<Int, LiveTv> {
        return LoadResult.Page(this, prevKey, nextKey)
    }

    /**
     * Chunks run in parallel, and awaitAll keeps them in request order. A failed response throws,
     * so it reaches load's catch. A thrown exception cancels the other chunks and
     * reaches load's catch.
     */
    internal suspend fun loadSplitData(offset: Int, limit: Int): List<LiveTv> = coroutineScope {
        // Example: offset 30, limit 30, chunk 12 gives i = 0, 12, 24, so the requests are (30,12),
        // (42,12) and (54,12). The last chunk still asks for 12 items, so up to 36 items can come
        // back for a limit of 30.
        val params = chunkLoadSection(offset, limit, loadChunk)
        params.map { (offset, limit) ->
            async(dispatchers.io) { loadRemoteData(offset, limit) }
        }.awaitAll()
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> TvGuideMapper.fromRequestToResult(response.body)
                    else -> throw IllegalStateException("Chunk load failed: $response")
                }
            }
            .flatten()
    }

    internal suspend fun loadRemoteData(
        offset: Int,
        limit: Int
    ): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError> =
        pagingApiHelper.load(offset, limit)

    // Splits the requested range into (offset, chunkSize) requests.
    private fun chunkLoadSection(offset: Int, limit: Int, chunkSize: Int): List<Pair<Int, Int>> =
        (0 until limit step chunkSize).fold(listOf()) { acc, i ->
            acc + Pair(i + offset, chunkSize)
        }

    private fun getCurrentPage(params: LoadParams<Int>): Int {
        return params.key ?: INITIAL_PAGE
    }

    internal fun getOffset(params: LoadParams<Int>): Int {
        if (initialLoadSize == null) {
            initialLoadSize = params.loadSize
        }

        val adjustedFirstLoadSize = initialLoadSize?.let {
            it - params.loadSize
        } ?: 0

        // Example: first load 36, later loadSize 12, so the adjustment is 24. Page 2 then starts
        // at 1*12+24 = 36 and page 3 at 48. Page 1 on the first load starts at 0.
        return ((getCurrentPage(params) - 1) * params.loadSize) + adjustedFirstLoadSize
    }

    companion object {
        const val INITIAL_PAGE = 1
    }
}
