/*
 * Resolves the ViewModelStore lazily, calling ownerProducer again on every invoke instead of
 * caching it.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
