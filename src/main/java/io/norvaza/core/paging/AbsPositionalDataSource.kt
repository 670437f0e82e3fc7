/*
 * Adapts a suspend, callback-style loader to the PositionalDataSource API. Both loadInitial and
 * loadRange launch a coroutine in the given view-model scope on pagingCoroutineContext. Each one
 * calls the subclass's load with a size and start position, then forwards the list passed to
 * onNext to the paging callback. A null list is sent as an empty list.
 */
package io.norvaza.core.paging

import androidx.paging.PositionalDataSource
import io.norvaza.core.utils.coroutines.CoroutineUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Deprecated(
    message = "PositionalDataSource is deprecated and has been replaced by PagingSource",
    replaceWith = ReplaceWith(expression = "PagingSource<Int, T>", imports = ["androidx.paging.PagingSource"])
)
abstract class AbsPositionalDataSource<T : Any>(
    private val viewModelScope: CoroutineScope,
    protected val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : PositionalDataSource<T>() {

    /**
     * Adds CoroutineUtils.errorHandler to the dispatcher, so every load coroutine started here
     * runs with that handler.
     */
    protected val pagingCoroutineContext: CoroutineContext = CoroutineUtils.errorHandler + dispatcherIO

    @Deprecated(message = "PositionalDataSource is deprecated and has been replaced by PagingSource")
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        viewModelScope.launch(pagingCoroutineContext) {
            load(params.requestedLoadSize, params.requestedStartPosition) {
                // The total count is the list's own size, so 20 items from position 40 report a
                // total of 20, and null reports an empty list with 0.
                callback.onResult(it ?: arrayListOf(), params.requestedStartPosition, it?.size ?: 0)
            }
        }
    }

    @Deprecated(message = "PositionalDataSource is deprecated and has been replaced by PagingSource")
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        viewModelScope.launch(pagingCoroutineContext) {
            load(params.loadSize, params.startPosition) {
                callback.onResult(it ?: arrayListOf())
            }
        }
    }

    @Deprecated(message = "PositionalDataSource is deprecated and has been replaced by PagingSource")
    abstract suspend fun load(limit: Int, offset: Int, onNext: (List<T>?) -> Unit)

}
