/*
 * Produces a ViewModelStore on demand from an owner producer, such as one that returns a Fragment.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AllFavoriteFragmentViewModelsStoreProvider (private val ownerProducer:()->Any):()->ViewModelStore {
    /**
     * The producer is called again on every invoke; if its result is not a ViewModelStoreOwner,
     * the cast throws ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
