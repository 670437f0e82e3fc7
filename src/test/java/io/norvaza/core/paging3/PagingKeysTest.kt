/*
 * Checks the paging helpers that turn a 1-based page number into a query offset and into neighbour
 * keys. It also checks how a stored MovieRemoteKey, or the lack of one, maps either to a page to
 * load or to a finished mediator result.
 */
package io.norvaza.core.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator.MediatorResult
import io.norvaza.data.entity.key.MovieRemoteKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalPagingApi::class)
class PagingKeysTest {

    @Test
    fun pagesMapToOffsetsAndNeighbourKeys() {
        // The expected offsets fit (page - 1) * limit: page 1 gives 0, and page 3 with limit 30
        // gives 60.
        assertEquals(0, 1.getOffset(limit = 30))
        assertEquals(60, 3.getOffset(limit = 30))
        assertNull(1.prevKey())
        assertEquals(2, 3.prevKey())
        assertEquals(4, 3.nextKey(endOfPagination = false))
        assertNull(3.nextKey(endOfPagination = true))
        assertTrue(calculateEndOfPagination(emptyList<Any>()))
    }

    @Test
    fun aMissingKeyEndsLoadingOnlyOnceTheListHasKeys() {
        assertEquals(LoadTypeResult.PageResult(5), MovieRemoteKey("m", 3, 5).getLoadTypeResult(5))
        // With a key present and a null argument, the result is a success that ends pagination.
        // With no key at all, it is a success that leaves pagination open, so loading is not cut
        // off before the list has keys.
        val end = MovieRemoteKey("m", 3, null).getLoadTypeResult(null) as LoadTypeResult.MediatorSuccessResult
        assertTrue((end.success as MediatorResult.Success).endOfPaginationReached)
        val notLoaded = (null as MovieRemoteKey?).getLoadTypeResult(null) as LoadTypeResult.MediatorSuccessResult
        assertEquals(false, (notLoaded.success as MediatorResult.Success).endOfPaginationReached)
    }
}
