/*
 * Calls the producer and returns its ViewModelStore; throws ClassCastException if the produced
 * object is not a ViewModelStoreOwner.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider1(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
