/*
 * Converts a movie list response into movies through mapMovies, which drops items lacking an
 * imdbId.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object MovieListMapper :
    Mapper<ItemListResponse<MovieItem>, List<Movie>> {

    /**
     * Returning List<MovieDownload> satisfies the List<Movie> result type only because List is
     * covariant and MovieDownload is a Movie subtype.
     */
    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): List<MovieDownload> {
        return data.data?.mapMovies() ?: emptyList()
    }
}
