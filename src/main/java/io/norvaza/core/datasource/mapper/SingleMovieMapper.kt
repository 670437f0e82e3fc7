/*
 * Maps the first movie item of a response to a Movie through mapMovieDownload. It uses
 * EmptyEntity.emptyMovie when there is no item or that call returns null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object SingleMovieMapper : Mapper<ItemListResponse<MovieItem>, Movie> {

    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): Movie =
            data.data?.firstOrNull().mapMovieDownload() ?: EmptyEntity.emptyMovie
}
