/*
 * Lets callers watch a LiveData of StatefulData with separate data, error and loading observers
 * instead of one. Each observeState method wraps the three observers in a StateObserver, which
 * sorts every emitted value by its state. OneTimeObserver adds a step that removes the wrapper
 * after the first non-loading value. The owner variants follow LiveData's lifecycle handling. The
 * forever variants stay attached, except the once variant, which removes itself.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

open class StateLiveData<T> : LiveData<StatefulData<T>>() {
    fun observeState(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // The wrapper is not returned, so callers cannot pass it to removeObserver. LiveData drops
        // it when the owner is destroyed.
        observe(owner, StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateForever(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // No lifecycle is involved and no handle is kept, so nothing in this class ever detaches
        // this wrapper.
        observeForever(StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { },
    ) {
        // observeForever delivers an already stored value at once. A stored SUCCESS or ERROR
        // therefore fires the observers and removes the wrapper before this call returns.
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
            // The call is qualified with the outer LiveData because removeObserver belongs to it.
            // For example, LOADING, LOADING, SUCCESS delivers three times, detaches after SUCCESS,
            // and no later value is seen.
            if (data.state != State.LOADING) this@StateLiveData.removeObserver(this)
        }
    }

    private open inner class StateObserver(
        private val observer: Observer<T>,
        private val errorObserver: Observer<DataErrorType> = Observer { },
        private val loadingObserver: Observer<Boolean> = Observer { }
    ) : Observer<StatefulData<T>> {

        override fun onChanged(data: StatefulData<T>) {
            // A state outside these three branches calls none of the observers.
            when (data.state) {
                State.LOADING -> {
                    // Unlike StateLiveEvent, data sent with LOADING is delivered, and it arrives
                    // before the loading flag turns true.
                    data.data?.let { observer.onChanged(it) }
                    loadingObserver.onChanged(true)
                }

                State.SUCCESS -> {
                    data.data?.let { observer.onChanged(it) }
                    // The flag is cleared even when data is null, so a SUCCESS with no data only
                    // signals that loading ended.
                    loadingObserver.onChanged(false)
                }

                State.ERROR -> {
                    // The error reaches its observer before loading is cleared. A null error
                    // produces only loadingObserver(false).
                    data.error?.let { errorObserver.onChanged(it) }
                    loadingObserver.onChanged(false)
                }

                else -> {}
            }
        }
    }
}
