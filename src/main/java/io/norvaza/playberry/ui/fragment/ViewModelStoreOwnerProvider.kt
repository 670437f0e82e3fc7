/*
 * Resolves the ViewModelStore lazily by calling ownerProducer on every invoke and returning that
 * owner's store, so the owner need not exist at construction.
 */
package io.norvaza.playberry.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(
        0
    ), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
