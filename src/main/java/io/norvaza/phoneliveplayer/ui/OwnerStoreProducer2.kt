/*
 * Invokes the owner producer on every call and returns that owner's ViewModelStore, so the owner
 * is resolved lazily.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
