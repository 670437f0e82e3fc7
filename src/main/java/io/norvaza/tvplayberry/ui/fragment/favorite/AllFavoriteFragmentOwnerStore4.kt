/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AllFavoriteFragmentOwnerStore4(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * A non-ViewModelStoreOwner result throws ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
