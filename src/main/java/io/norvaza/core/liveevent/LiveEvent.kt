package io.norvaza.core.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 *  A lifecycle-aware observable that sends only new updates after subscription.
 *
 *  This avoids a common problem with events: on configuration change (like rotation) an update
 *  can be emitted if the observer is active. This LiveData only calls the observable if there's an
 *  explicit call to setValue() or postValue().
 */
open class LiveEvent<T> : LiveData<T>() {

    /**
     * Wrappers of all observers registered on this LiveData.
     */
    private val observers = mutableSetOf<EventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        observers += wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        observers += wrapper
        super.observeForever(wrapper)
    }

    /**
     * LiveData may pass the wrapper itself, for example when an owner is destroyed. Callers pass
     * the original observer, so its wrapper is looked up, and that wrapper is what super actually
     * holds. An unknown observer is passed through unchanged.
     */
    override fun removeObserver(observer: Observer<in T>) {
        val effectiveObserver: Observer<in T> = if (observers.remove(observer as Any)) {
            observer
        } else {
            val actualWrappedObserver = observers.find { it.observer == observer }
            if (actualWrappedObserver != null) {
                observers.remove(actualWrappedObserver)
                actualWrappedObserver
            } else {
                observer
            }
        }

        super.removeObserver(effectiveObserver)
    }

    /**
     * Flags must be raised before super.setValue, because super dispatches synchronously. In the
     * other order, active observers would see a cleared flag and drop the value.
     */
    override fun setValue(value: T?) {
        notifyObservers()
        super.setValue(value)
    }

    /**
     * Flags are raised at once, but delivery happens later on the main thread.
     */
    override fun postValue(value: T?) {
        notifyObservers()
        super.postValue(value)
    }

    private fun notifyObservers() {
        observers.forEach { it.notifyNewValue() }
    }

    /**
     * A wrapper for the observer that blocks updates before the wrapper is notified about a new value.
     *
     * Since we override every method that can be called with an Observer and this class is private, we
     * don't need to override any other methods/fields.
     *
     * @param observer The actual observer that will receive updates.
     */
    private class EventObserver<T>(val observer: Observer<in T>) :
        Observer<T> {

        /**
         * Whether a new value was set that this observer hasn't received yet.
         */
        private var hasUnprocessedChange = false

        /**
         * Convenience method to be called by the outer LiveData when it's updated.
         */
        fun notifyNewValue() {
            hasUnprocessedChange = true
        }

        /**
         * The stored value replayed on subscribe or reactivation arrives with the flag cleared, so
         * it is skipped. Each wrapper forwards a value at most once per set or post.
         */
        override fun onChanged(value: T) {
            // Forward only values that were set after this observer was registered.
            if (hasUnprocessedChange) {
                hasUnprocessedChange = false
                observer.onChanged(value)
            }
        }
    }
}
