/*
 * Declares posting and deleting ratings for movies and TV shows. Each call takes the entity and
 * returns the same type wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

interface RatingRepo {
    suspend fun postMovieRating(movie: Movie): StatefulData<Movie>
    suspend fun deleteMovieRating(movie: Movie): StatefulData<Movie>
    suspend fun postTvShowRating(tvShow: TvShow): StatefulData<TvShow>
    suspend fun deleteTvShowRating(tvShow: TvShow): StatefulData<TvShow>
}
