package io.norvaza.core.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import io.norvaza.data.entity.key.RemoteKey

/**
 * Pages are numbered from 1; these keys and offsets are what the mediators and paging sources
 * share.
 */
private const val INITIAL_PAGE = 1

fun Int.getNextKey() = this + 1

fun Int.getPrevKey() = this - 1

/** The page before this one, or null on the first page. */
fun Int.prevKey(): Int? = if (this == INITIAL_PAGE) null else getPrevKey()

/** The page after this one, or null once the server has no more items. */
fun Int.nextKey(endOfPagination: Boolean): Int? = if (endOfPagination) null else getNextKey()

/** The api is addressed by offset: page 1 starts at 0. */
fun Int.getOffset(limit: Int) = (this - INITIAL_PAGE) * limit

fun <T : Any> PagingState<Int, T>.getLimit() = config.pageSize

fun <T : Any> PagingState<Int, T>.closestItemToPosition(): T? =
    anchorPosition?.let { closestItemToPosition(it) }

/** An empty answer means the server has no more items. */
fun calculateEndOfPagination(data: List<*>) = data.isEmpty()

/**
 * The page to load next, or a finished result when there is no key: with no stored remote key
 * the list is not loaded yet, with a key but no page the end is reached.
 */
@OptIn(ExperimentalPagingApi::class)
fun RemoteKey?.getLoadTypeResult(key: Int?): LoadTypeResult =
    key?.let { PageResult(it) } ?: LoadTypeResult.MediatorSuccessResult(
        MediatorResult.Success(endOfPaginationReached = this != null)
    )

fun PageResult(page: Int) = LoadTypeResult.PageResult(page)

sealed class LoadTypeResult {
    data class PageResult(val page: Int) : LoadTypeResult()

    data class MediatorSuccessResult(val success: MediatorResult) : LoadTypeResult()
}
