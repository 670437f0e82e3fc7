// Stand-in for androidx.room.paging.LimitOffsetPagingSource from room-paging 2.6.1 (the registry serves
// only 2.8.4, which needs a newer Room than the checked-in generated code). Pages a Room query with
// LIMIT/OFFSET over the query as a subquery, counts its rows to place each page, and invalidates itself
// when any of the given tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val itemCount = AtomicInteger(INITIAL_ITEM_COUNT)
    private val observerRegistered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override val jumpingSupported: Boolean get() = true

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (observerRegistered.compareAndSet(false, true)) {
                db.invalidationTracker.addObserver(observer)
            }
            // Changes written before this source registered reach it here, as invalidation.
            db.invalidationTracker.refreshVersionsSync()
            val result = db.runInTransaction(Callable { loadPage(params) })
            if (invalid) LoadResult.Invalid() else result
        }

    private fun loadPage(params: LoadParams<Int>): LoadResult<Int, Value> {
        val count = queryCount()
        val previousCount = itemCount.getAndSet(count)
        if (params !is LoadParams.Refresh && previousCount != INITIAL_ITEM_COUNT && previousCount != count) {
            // The rows moved under the loaded pages: a fresh source has to place them again.
            return LoadResult.Invalid()
        }
        val key = params.key ?: 0
        val (offset, limit) = when (params) {
            is LoadParams.Prepend -> {
                val limit = minOf(key, params.loadSize)
                (key - limit) to limit
            }
            is LoadParams.Append -> key to params.loadSize
            is LoadParams.Refresh -> {
                // Centre the first page on the requested position, inside the rows there are.
                val start = if (key >= count) maxOf(0, count - params.loadSize) else maxOf(0, key - params.loadSize / 2)
                start to params.loadSize
            }
        }
        val data = queryPage(limit, offset)
        val nextPosition = offset + data.size
        return LoadResult.Page(
            data = data,
            prevKey = if (offset > 0) offset else null,
            nextKey = if (data.isEmpty() || nextPosition >= count) null else nextPosition,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPosition)
        )
    }

    private fun queryCount(): Int {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        countQuery.copyArgumentsFrom(sourceQuery)
        return try {
            db.query(countQuery).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
        } finally {
            countQuery.release()
        }
    }

    private fun queryPage(limit: Int, offset: Int): List<Value> {
        if (limit <= 0) return emptyList()
        val argCount = sourceQuery.argCount
        val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        pageQuery.copyArgumentsFrom(sourceQuery)
        pageQuery.bindLong(argCount + 1, limit.toLong())
        pageQuery.bindLong(argCount + 2, offset.toLong())
        return try {
            db.query(pageQuery).use { cursor -> convertRows(cursor) }
        } finally {
            pageQuery.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = state.anchorPosition

    private companion object {
        const val INITIAL_ITEM_COUNT = -1
    }
}
