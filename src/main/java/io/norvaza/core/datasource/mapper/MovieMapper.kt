/*
 * Maps a category range response into movies, and turns movies or raw ids into a single string
 * through toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

object MovieMapper : Mapper<CategoryItemRangeResponse<MovieItem>, List<Movie>> {

    /**
     * Collects each movie's id in iteration order before passing the list to toComaString.
     */
    fun toIds(movies: Collection<Movie>): String = movies.map {
        it.id
    }.toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()

    /**
     * Movies are read from data.infos, and a null data or infos gives an empty list.
     */
    override fun fromRequestToResult(data: CategoryItemRangeResponse<MovieItem>): List<MovieDownload> {
        return data.data?.infos?.mapMovies() ?: emptyList()
    }
}
