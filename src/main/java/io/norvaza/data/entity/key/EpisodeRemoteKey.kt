/*
 * RemoteKey carrying an id with nullable previous and next integer keys.
 */
package io.norvaza.data.entity.key

data class EpisodeRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?,
) : RemoteKey()
