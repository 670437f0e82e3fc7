package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowMapper : Mapper<CategoryItemRangeResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: CategoryItemRangeResponse<TvShowItem>): List<TvShow> {
        // A null data or null infos gives an empty list.
        return data.data?.infos?.mapTvShows() ?: emptyList()
    }

    /**
     * Ids are joined in the collection's iteration order.
     */
    fun toIds(tvShows: Collection<TvShow>): String = tvShows.map { it.id }.toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}
