/*
 * Serves latest-episode downloads to the Paging library, turning each page number into an offset
 * and count for LastEpisodesPagingApiHelper and mapping successful bodies through
 * TvShowEpisodeDownloadMapper. getOffset runs before the request because it captures the first
 * load's size, which then offsets every later page. Error responses without an error object fall
 * back to a plain Exception, and exceptions thrown during the request or mapping are returned as
 * LoadResult.Error.
 */
package io.norvaza.core.paging3.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.mapper.TvShowEpisodeDownloadMapper
import io.norvaza.core.datasource.ws.helper.LastEpisodesPagingApiHelper
import io.norvaza.core.paging3.getNextKey
import io.norvaza.core.paging3.getPrevKey
import io.norvaza.data.entity.download.tvshow.EpisodeDownload

class LastEpisodesPagingSource(private val pagingApiHelper: LastEpisodesPagingApiHelper) :
    PagingSource<Int, EpisodeDownload>() {

    companion object {
        const val INITIAL_PAGE = 1
    }

    private var initialLoadSize: Int? = null

    override fun getRefreshKey(state: PagingState<Int, EpisodeDownload>): Int? {
        // Steps one page in from a neighbour key of the page closest to the anchor, so a prevKey
        // of 5 gives 6; without an anchor the refresh starts at INITIAL_PAGE.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EpisodeDownload> {
        val pageNumber = params.key ?: INITIAL_PAGE
        val offset = getOffset(params)

        try {
            when (val response = pagingApiHelper.load(offset, params.loadSize)) {
                is NetworkResponse.Success -> {
                    val items =
                        response.body.let { networkResponse -> TvShowEpisodeDownloadMapper.fromRequestToResult(networkResponse) }

                    // The first page gets no previous key, and a page with fewer items than
                    // loadSize, such as 7 of 10, gets no next key.
                    return toLoadResult(
                        data = items,
                        prevKey = if (pageNumber == INITIAL_PAGE) null else pageNumber.getPrevKey(),
                        nextKey = if (items.size < params.loadSize) null else pageNumber.getNextKey()
                    )
                }
                is NetworkResponse.Error -> {
                    return LoadResult.Error(response.error ?: Exception())
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    private fun toLoadResult(
        data: List<EpisodeDownload>,
        prevKey: Int?,
        nextKey: Int?
    ) = LoadResult.Page(
        data,
        prevKey = prevKey,
        nextKey = nextKey
    )

    private fun getOffset(params: LoadParams<Int>): Int {
        if (initialLoadSize == null) {
            // Set only on the first call and never reset, so it keeps the initial load size.
            initialLoadSize = params.loadSize
        }

        // The first load may fetch more items than later pages, so shift by the difference
        val loadOffset = if (initialLoadSize != null) initialLoadSize!! - params.loadSize else 0

        // For an initial load of 30 and pages of 10, page 3 starts at (30 - 10) + 2 * 10 = 40,
        // right after the 30 + 10 items already fetched.
        return loadOffset + ((getCurrentPage(params) - 1) * params.loadSize)
    }

    private fun getCurrentPage(params: LoadParams<Int>) = params.key ?: INITIAL_PAGE

}
