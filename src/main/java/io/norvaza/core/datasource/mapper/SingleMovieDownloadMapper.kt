/*
 * Maps only the first movie item of a list response to a MovieDownload. A null or empty list, or
 * an item that mapMovieDownload rejects, gives EmptyEntity.emptyMovieDownload.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object SingleMovieDownloadMapper : Mapper<ItemListResponse<MovieItem>, MovieDownload> {

    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): MovieDownload =
            data.data?.firstOrNull().mapMovieDownload() ?: EmptyEntity.emptyMovieDownload
}
