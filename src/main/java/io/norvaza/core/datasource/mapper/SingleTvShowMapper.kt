/*
 * Maps the first TV show item of a list response with mapTvShow. It returns
 * EmptyEntity.emptyTvShow when the list is null or empty, or when mapping gives null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object SingleTvShowMapper : Mapper<ItemListResponse<TvShowItem>, TvShow> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): TvShow =
            data.data?.firstOrNull().mapTvShow() ?: EmptyEntity.emptyTvShow
}
