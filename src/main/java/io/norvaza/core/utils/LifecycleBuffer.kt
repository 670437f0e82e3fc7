/*
 * Provides one shared key-value buffer for passing values between screens under the constant keys
 * below. Owners get it through the companion get, which records the owner and observes its
 * destruction. When the last recorded owner is destroyed, the buffer is cleared and dropped, so
 * the next get starts a fresh one. By default a read also removes the entry, making values
 * one-shot.
 */
package io.norvaza.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleBuffer private constructor() {

    private val data: MutableMap<String, Any> by lazy { mutableMapOf() }

    fun save(key: String, value: Any) {
        data[key] = value
    }

    fun remove(key: String) {
        data.remove(key)
    }

    /**
     * A present key returns its value, and the entry is deleted unless deleteItem is false. An
     * absent key returns defaultValue, so a second default read of the same key gets defaultValue.
     */
    operator fun get(key: String, defaultValue: Any? = null, deleteItem: Boolean = true): Any? {
        return if (data.containsKey(key)) {
            val value: Any? = data[key] ?: defaultValue
            if (deleteItem)
                data.remove(key)
            value
        } else {
            defaultValue
        }
    }

    internal fun clear(){
        data.clear()
    }

    companion object {

        //CATEGORY
        const val FOCUS_CATEGORY_NAME = "FOCUS_CATEGORY_NAME"

        const val ENTER_CHANNEL_POSITION = "ENTER_CHANNEL_POSITION"
        const val LIVE_TV_CHANNEL_POSITION = "LIVE_TV_CHANNEL_POSITION"
        const val FOCUS_LIVE_TV = "FOCUS_LIVE_TV"
        const val CHANGED_LIVE_TVS = "CHANGED_LIVE_TVS"
        const val LIVE_TV_FAVORITE_REMOVE_ITEM = "LIVE_TV_FAVORITE_REMOVE_ITEM"
        const val MOVIE_FAVORITE_REMOVE_ITEM = "MOVIE_FAVORITE_REMOVE_ITEM"
        const val TV_SHOW_FAVORITE_REMOVE_ITEM = "TV_SHOW_FAVORITE_REMOVE_ITEM"


        /**
         * This is a set, so an owner passed to get several times is counted once toward the "last
         * owner" check.
         */
        private val lifecycleOwners: MutableSet<LifecycleOwner> by lazy { mutableSetOf() }

        /**
         * A single instance is shared by every registered owner until the set empties.
         */
        internal var buffer:LifecycleBuffer? = null

        operator fun get(lifecycleOwner: LifecycleOwner): LifecycleBuffer {
            lifecycleOwners.add(lifecycleOwner)
            // On ON_DESTROY the owner leaves the set, and the shared buffer is released only once
            // no owners remain.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun unregister() {
                    lifecycleOwners.remove(lifecycleOwner)
                    if (lifecycleOwners.isEmpty()) {
                        buffer?.clear()
                        buffer=null
                    }
                }
            })
            // An existing buffer is reused; otherwise a new one is created and stored for later
            // callers.
            val current = buffer
            return if (current != null) {
                current
            } else {
                val newBuffer = LifecycleBuffer()
                buffer = newBuffer
                newBuffer
            }
        }
    }
}
