/*
 * Extension helpers that start coroutines in a ViewModel's scope with a shared error handler and
 * deliver each result to a LiveData, a live event or a shared flow. Every launcher goes through
 * launchWithErrorHandler, so each job runs in viewModelScope and is cancelled with the ViewModel.
 * The StatefulData variants may post a loading state first, then post the block's result, or an
 * error wrapping a caught Exception. The last two functions build a lazily created shared flow
 * that replays its latest value.
 */
package io.norvaza.core.viewmodel.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.MutableStateLiveEvent
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The caller's context is added on the right of plus, so any of its elements with the same key as
 * the error handler replace it.
 */
fun ViewModel.launchWithErrorHandler(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope. () -> Unit,
): Job {
    return viewModelScope.launch(
        CoroutineUtils.errorHandler + coroutineContext,
        block = block,
    )
}

/**
 * Starts block concurrently in this scope. A failure is rethrown by await, so the caller's handler
 * sees it.
 */
fun <T> CoroutineScope.asyncWithErrorHandler(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
): Deferred<T> {
    return async(CoroutineUtils.errorHandler + coroutineContext, block = block)
}

fun <T> ViewModel.launchWithSubscription(
    liveData: MutableStateLiveData<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    updateLoadingState: Boolean = true,
    block: suspend CoroutineScope.() -> StatefulData<T>,
): Job {
    if (updateLoadingState) {
        // Loading is posted before the job starts, so observers get it even if the block fails at
        // once.
        liveData.postValue(StatefulData.loading())
    }
    return launchWithErrorHandler(context) {
        try {
            liveData.postValue(block())
        } catch (e: Exception) {
            liveData.postValue(StatefulData.error(DataErrorType.UnknownError(e)))
        }
    }
}

fun <T> AbsViewModel.launchWithSubscription(
    liveData: MutableLiveData<T>,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope. () -> T,
): Job {
    return launchWithErrorHandler(coroutineContext) {
        liveData.postValue(block())
    }
}

fun <T> AbsViewModel.launchWithSubscription(
    sharedFlow: MutableSharedFlow<T>,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope. () -> T,
): Job {
    return launchWithErrorHandler(coroutineContext) {
        // A null result is skipped, so nothing is emitted for it.
        block()?.let { sharedFlow.emit(it) }
    }
}

fun <T> AbsViewModel.launchWithSubscription(
    liveEvent: MutableStateLiveEvent<T>,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    showLoader: Boolean = true,
    block: suspend CoroutineScope. () -> StatefulData<T>,
): Job {
    if (showLoader) {
        liveEvent.postValue(StatefulData.loading())
    }
    return launchWithErrorHandler(coroutineContext) {
        try {
            // Same flow as the MutableStateLiveData variant, but the result goes to a live event
            // instead.
            liveEvent.postValue(block())
        } catch (e: Exception) {
            liveEvent.postValue(StatefulData.error(DataErrorType.UnknownError(e)))
        }
    }
}

fun <T> AbsViewModel.launchWithSubscription(
    liveEvent: MutableLiveEvent<T>,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope. () -> T,
): Job {
    return launchWithErrorHandler(coroutineContext) {
        liveEvent.postValue(block())
    }
}

fun <T> AbsViewModel.launchWithContinuousSubscription(
    liveData: MutableStateLiveData<T>,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    showLoader: Boolean = true,
    block: suspend CoroutineScope.() -> Flow<T>,
): Job {
    if (showLoader) {
        liveData.postValue(StatefulData.loading())
    }
    return launchWithErrorHandler(coroutineContext) {
        val flow = block()
        // Collection runs until the flow completes or the job is cancelled. Each value is wrapped
        // as success. An exception from the flow is not caught here, so it reaches the error
        // handler and no error state is posted.
        flow.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                liveData.postValue(StatefulData.success(value))
            }
        })
    }
}

/**
 * LazyThreadSafetyMode.NONE does no locking, so the first access must not race with another
 * thread.
 */
fun <T : Any> MutableComplexPagingFlow() = lazy(LazyThreadSafetyMode.NONE) {
    MutablePagingSharedFlow<List<PagingCategory<T>>>()
}

/**
 * With replay 1, a new collector gets the latest value. With no extra buffer and DROP_OLDEST, emit
 * never suspends. Each emit replaces the replayed value.
 */
private fun <T> MutablePagingSharedFlow() = MutableSharedFlow<T>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)
