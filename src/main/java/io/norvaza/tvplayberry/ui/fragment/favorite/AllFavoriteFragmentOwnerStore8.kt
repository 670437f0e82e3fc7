/*
 * Looks up the ViewModelStore of whatever owner the producer returns.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AllFavoriteFragmentOwnerStore8(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * Throws ClassCastException when the owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
