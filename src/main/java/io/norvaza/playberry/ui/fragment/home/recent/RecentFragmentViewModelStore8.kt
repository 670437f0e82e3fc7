/*
 * Looks up a ViewModelStore lazily, calling the owner producer anew on each invoke and returning
 * that owner's store.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RecentFragmentViewModelStore8(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStore> {
    final override fun invoke(): ViewModelStore {
        val owner: Any = this.ownerProducer.invoke()
        // Throws ClassCastException if the producer returns anything that is not a
        // ViewModelStoreOwner.
        return (owner as ViewModelStoreOwner).viewModelStore
    }
}
