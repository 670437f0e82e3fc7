/*
 * Converts a TV guide list response into LiveTv channels, each carrying its program list ordered
 * by start time. A null data list yields an empty list, and null or id-less items are skipped
 * through mapNotNull.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

object TvGuideMapper : Mapper<ItemListResponse<TvGuideItem>, List<LiveTv>> {

    override fun fromRequestToResult(data: ItemListResponse<TvGuideItem>) : List<LiveTv> {
        return data.data?.mapNotNull { mapTvGuideItemToLiveTv(it) } ?: listOf()
    }

    private fun mapTvGuideItemToLiveTv(tvGuideItem: TvGuideItem?) : LiveTv? {
        // Items without an id are dropped, because the id becomes the channel's id.
        return tvGuideItem
            ?.id
            ?.let {
                // Programs are sorted by their start parsed with pattern yyyyMMddHHmmss; sortedBy
                // places null keys, such as programs without a start, first, and keeps equal keys
                // in their original order.
                val epg = tvGuideItem.full
                    ?.sortedBy { program -> program?.start?.let {
                        TimeUtils.getDate(it, "yyyyMMddHHmmss")
                    } }
                    ?.mapNotNull { program -> mapProgram(program)}
                    ?: emptyList()
                LiveTv(
                    id = it,
                    title = tvGuideItem.name.orEmpty(),
                    imageUrl = tvGuideItem.logo,
                    isFavorite = tvGuideItem.isFavorite ?: false,
                    programs = epg.toMutableList()
                )
            }
    }
}
