/*
 * Identifiable base adding nullable next and previous keys; final title always returns "id".
 */
package io.norvaza.data.entity.key

import io.norvaza.data.interfaces.Identifiable

abstract class RemoteKey:Identifiable {
    abstract val nextKey: Int?
    abstract val prevKey: Int?
    final override val title:String
        get() = "id"
}
