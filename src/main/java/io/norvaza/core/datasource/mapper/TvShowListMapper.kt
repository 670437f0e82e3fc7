/*
 * Turns an item-list response of TV show items into TvShow entities through mapTvShows, giving an
 * empty list when the response has no data list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowListMapper : Mapper<ItemListResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): List<TvShow> {
        return data.data?.mapTvShows() ?: emptyList()
    }
}
