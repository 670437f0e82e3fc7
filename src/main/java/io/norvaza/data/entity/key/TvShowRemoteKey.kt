/*
 * RemoteKey record of an id with nullable previous and next keys.
 */
package io.norvaza.data.entity.key

data class TvShowRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?
) : RemoteKey()
