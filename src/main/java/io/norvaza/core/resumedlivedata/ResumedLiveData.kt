/*
 * Delays LiveData deliveries until the observing owner is resumed. Each observer is wrapped in an
 * EventObserver that forwards values only while its owner is resumed and otherwise keeps the
 * latest one for replay on ON_RESUME; wrappers stay in a set so removeObserver can find them from
 * the original observer.
 */
package io.norvaza.core.resumedlivedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

open class ResumedLiveData<T> : LiveData<T>() {

    /**
     * Wrappers are distinct per observe call, so the same observer observed twice has two entries.
     */
    private val observers = linkedSetOf<EventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = EventObserver(owner, observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = observer as? EventObserver<T>
        // Accepts either the wrapper itself or the observer it wraps
        val it = if (wrapper != null && observers.remove(wrapper)) {
            observer
        } else {
            // A plain observer is matched to the first wrapper around it; if none matches, the
            // observer itself is passed on unchanged.
            observers.firstOrNull { it.observer == observer }
                ?.also(observers::remove)
                ?: observer
        }
        super.removeObserver(it as Observer<in T>)
    }

    private class EventObserver<T>(
        val owner: LifecycleOwner,
        val observer: Observer<in T>
    ) : Observer<T> {

        private var shouldNotify = false
        /**
         * Only the latest value received while not resumed is kept; earlier ones are overwritten.
         */
        private var unprocessedData: T? = null

        init {
            owner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    shouldNotify = true
                    unprocessedData?.also(::onChanged)
                    unprocessedData = null
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    shouldNotify = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    owner.lifecycle.removeObserver(this)
                }
            })
            // Starts forwarding at once when the owner is already resumed as the wrapper is built.
            shouldNotify = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }

        override fun onChanged(value: T) {
            if(shouldNotify)
                observer.onChanged(value)
            else
                unprocessedData = value
        }
    }
}
