/*
 * Calls the owner producer again on each invocation and returns that owner's view model store.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AbsVLCPlayerFragmentViewModelsStore2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
