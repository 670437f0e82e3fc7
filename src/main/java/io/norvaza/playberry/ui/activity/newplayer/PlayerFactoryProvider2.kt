/*
 * Wraps a ComponentActivity as a zero-argument function that yields that activity's
 * ViewModelStore.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * PlayerStoreProvider2: supplies the activity's ViewModelStore.
 */
internal class PlayerStoreProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is read from the activity on every call and is not captured at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
