/*
 * RemoteKey value: an id plus nullable previous and next integer keys.
 */
package io.norvaza.data.entity.key

data class LiveTvRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?
) : RemoteKey()
