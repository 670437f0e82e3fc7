/*
 * Resolves the owner anew on every invocation, then returns the view model store it holds.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AbsVLCPlayerFragmentViewModelsStore4(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
