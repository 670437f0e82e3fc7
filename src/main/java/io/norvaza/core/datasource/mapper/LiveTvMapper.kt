/*
 * Builds LiveTv channels from a list response and joins channel or EPG ids into one string through
 * toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

object LiveTvMapper : Mapper<ItemListResponse<LiveTvItem>, List<LiveTv>> {

    /**
     * Entries that mapLiveTv rejects, such as those without an id, are dropped, and a null data
     * list gives an empty list.
     */
    override fun fromRequestToResult(data: ItemListResponse<LiveTvItem>): List<LiveTv> =
        data.data?.mapNotNull { mapLiveTv(it) } ?: emptyList()

    fun idsToString(epgList: Collection<String>) = epgList.toComaString()

    fun toIds(tvList: Collection<LiveTv>) = tvList.map { it.id }.toComaString()
}
