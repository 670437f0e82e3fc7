/*
 * Maps the first TV show item of a list response with mapTvShow and converts the result through
 * copyAsTvShowDownload.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.copyAsTvShowDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object SingleTvShowDownloadMapper : Mapper<ItemListResponse<TvShowItem>, TvShowDownload> {

    /**
     * The conversion runs only on a non-null TvShow; otherwise the method returns
     * EmptyEntity.emptyTvShowDownload.
     */
    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): TvShowDownload =
            data.data?.firstOrNull().mapTvShow()?.copyAsTvShowDownload() ?: EmptyEntity.emptyTvShowDownload
}
