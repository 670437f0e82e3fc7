/*
 * RemoteKey data class pairing an id with nullable neighbouring integer keys.
 */
package io.norvaza.data.entity.key

data class SportEventRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?
) : RemoteKey()
