/*
 * Fetches the ViewModelStore of the producer's owner each time it is invoked.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AllFavoriteFragmentOwnerStore2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * Throws ClassCastException if the owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
