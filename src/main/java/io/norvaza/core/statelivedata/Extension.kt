/*
 * Adds handle and handleOnce extensions to StateLiveData and StateLiveEvent that send errors and
 * loading changes to a StateLiveDataHandler by default. Each casts the handler to LifecycleOwner
 * and, only when that cast succeeds, passes all three observers to observeState or
 * observeStateOnce. Otherwise nothing is registered and the call returns null.
 */
package io.norvaza.core.statelivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveEvent

/**
 * Because the default error and loading observers call back into owner, callers normally supply
 * only the data observer.
 */
fun <T> StateLiveData<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) = (owner as? LifecycleOwner)?.let { observeState(it, observer, errorObserver, loadingObserver) }


/**
 * Same as handle, but delegates to observeStateOnce.
 */
fun <T> StateLiveData<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) = (owner as? LifecycleOwner)?.let { observeStateOnce(it, observer, errorObserver, loadingObserver) }


/**
 * Mirrors the StateLiveData overload for StateLiveEvent, with the same null result when owner is
 * not a LifecycleOwner.
 */
fun <T> StateLiveEvent<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) = (owner as? LifecycleOwner)?.let { observeState(it, observer, errorObserver, loadingObserver) }


fun <T> StateLiveEvent<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) = (owner as? LifecycleOwner)?.let { observeStateOnce(it, observer, errorObserver, loadingObserver) }
