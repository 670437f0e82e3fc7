/*
 * Returns the store of whatever owner the given producer yields, deferring the owner lookup until
 * invoke.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
