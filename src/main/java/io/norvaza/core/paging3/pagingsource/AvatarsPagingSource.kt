/*
 * Loads avatar categories page by page for the Paging library, turning page numbers into item
 * offsets for AvatarsPagingApiHelper and mapping successful bodies through AvatarMapper. The first
 * load's size is kept in a field, and every later offset is shifted by how much larger that first
 * load was. Failed responses and thrown exceptions both come back as LoadResult.Error.
 */
package io.norvaza.core.paging3.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.mapper.AvatarMapper
import io.norvaza.core.datasource.ws.helper.AvatarsPagingApiHelper
import io.norvaza.core.paging3.getNextKey
import io.norvaza.core.paging3.getPrevKey
import io.norvaza.data.entity.profile.AvatarCategory

class AvatarsPagingSource(private val pagingApiHelper: AvatarsPagingApiHelper) : PagingSource<Int, AvatarCategory>() {

    companion object {
        const val INITIAL_PAGE = 1
    }

    private var initialLoadSize: Int? = null

    override fun getRefreshKey(state: PagingState<Int, AvatarCategory>): Int? {
        // Resumes from the page nearest the anchor: a prevKey of 2 gives 3, and a page with only
        // nextKey 4 also gives 3; with no anchor the key is null, so load starts at INITIAL_PAGE.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AvatarCategory> {
        val pageNumber = params.key ?: INITIAL_PAGE
        val offset = getOffset(params)

        try {
            when (val response = pagingApiHelper.load(offset, params.loadSize)) {
                is NetworkResponse.Success -> {
                    val items =
                        response.body.let { networkResponse -> AvatarMapper.fromRequestToResult(networkResponse) }

                    // A page shorter than requested ends the list: asking for 20 and getting 12
                    // leaves nextKey null.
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
            data: List<AvatarCategory>,
            prevKey: Int?,
            nextKey: Int?
    ) = LoadResult.Page(
            data,
            prevKey = prevKey,
            nextKey = nextKey
    )

    private fun getOffset(params: LoadParams<Int>): Int {
        // Only the first call stores its size, so the field keeps the initial load size for this
        // instance's lifetime.
        if (initialLoadSize == null) {
            initialLoadSize = params.loadSize
        }

        // The first load may fetch more items than later pages, so shift by the difference
        val loadOffset = if (initialLoadSize != null) initialLoadSize!! - params.loadSize else 0

        // With a first load of 60 and later pages of 20, page 1 starts at 0 and page 2 at (60 -
        // 20) + 1 * 20 = 60.
        return loadOffset + ((getCurrentPage(params) - 1) * params.loadSize)
    }

    private fun getCurrentPage(params: LoadParams<Int>) = params.key ?: INITIAL_PAGE

}
