/*
 * Calls the owner producer on every invocation and returns that owner's store, so the owner is
 * resolved lazily.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider8(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }
