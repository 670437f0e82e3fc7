/*
 * Routes StatefulData emitted through the LiveEvent base to separate data, error and loading
 * observers. Each observeState method wraps them in a StateObserver. OneTimeObserver also removes
 * the wrapper from this event after the first non-loading value. Unlike StateLiveData, data
 * attached to a LOADING value is dropped, and only the loading flag is reported.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

open class StateLiveEvent<T> : LiveEvent<StatefulData<T>>() {
    fun observeState(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // The wrapper is created inline and not returned, so callers cannot remove it
        // individually.
        observe(owner, StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateForever(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // No lifecycle owner is involved, and nothing in this class detaches this wrapper later.
        observeForever(StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // Registration goes through the inherited observeForever. The only removal here is
        // OneTimeObserver's own, on a SUCCESS or ERROR value.
        observeForever(OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        observe(owner, OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    // Detaches itself once the first non-loading state has been delivered.
    private inner class OneTimeObserver(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) : StateObserver(observer, errorObserver, loadingObserver) {
        override fun onChanged(data: StatefulData<T>) {
            super.onChanged(data)
            // The call is qualified with the outer event because removeObserver belongs to it. For
            // example, LOADING then ERROR delivers twice and detaches after ERROR.
            if (data.state != State.LOADING) this@StateLiveEvent.removeObserver(this)
        }
    }

    private open inner class StateObserver(
        private val observer: Observer<T>,
        private val errorObserver: Observer<DataErrorType> = Observer { },
        private val loadingObserver: Observer<Boolean> = Observer { }
    ) : Observer<StatefulData<T>> {

        override fun onChanged(data: StatefulData<T>) {
            when (data.state) {
                // Any data carried with LOADING is ignored, so the data observer hears only from
                // SUCCESS.
                State.LOADING -> loadingObserver.onChanged(true)

                State.SUCCESS -> {
                    data.data?.let { observer.onChanged(it) }
                    // The loading flag is cleared even when data is null, so a SUCCESS with no
                    // data still ends loading.
                    loadingObserver.onChanged(false)
                }

                State.ERROR -> {
                    // A null error skips the error observer, yet loading is still set to false.
                    data.error?.let { errorObserver.onChanged(it) }
                    loadingObserver.onChanged(false)
                }

                else -> {}
            }
        }
    }
}
