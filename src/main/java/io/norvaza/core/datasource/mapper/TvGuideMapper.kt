package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

object TvGuideMapper : Mapper<ItemListResponse<TvGuideItem>, List<LiveTv>> {

    override fun fromRequestToResult(data: ItemListResponse<TvGuideItem>) : List<LiveTv> {
        // A missing data list maps to an empty list, never null.
        return data.data?.mapNotNull { mapTvGuideItemToLiveTv(it) } ?: listOf()
    }

    private fun mapTvGuideItemToLiveTv(tvGuideItem: TvGuideItem?) : LiveTv? {
        // Items without an id are dropped, because the id becomes the channel's imdbId.
        return tvGuideItem
            ?.id
            ?.let {
                val epg = tvGuideItem.full
                    ?.sortedBy { program -> program?.start?.let {
                        TimeUtils.getDate(it, "yyyyMMddHHmmss")
                    } }
                    ?.map { program -> mapProgram(program)}
                    ?: emptyList()
                LiveTv(
                    imdbId = it,
                    name = tvGuideItem.name.orEmpty(),
                    logo = tvGuideItem.logo,
                    favorite = tvGuideItem.isFavorite ?: false,
                    full = epg.toMutableList()
                )
            }
    }
}
