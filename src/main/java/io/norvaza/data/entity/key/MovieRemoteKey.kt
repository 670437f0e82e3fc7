/*
 * Concrete RemoteKey holding an id and nullable previous/next integer keys.
 */
package io.norvaza.data.entity.key

data class MovieRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?
) : RemoteKey()
