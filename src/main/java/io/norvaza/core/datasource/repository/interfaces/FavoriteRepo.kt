/*
 * Declares add and remove operations for favorites over four content types. The methods are
 * overloaded by parameter type, so the compiler picks the variant from the static type of the
 * argument.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

interface FavoriteRepo {

    /**
     * Each call returns the same entity type it was given, wrapped in StatefulData.
     */
    suspend fun addToFavorite(tvShow: TvShow): StatefulData<TvShow>

    suspend fun removeFromFavorite(tvShow: TvShow): StatefulData<TvShow>

    suspend fun addToFavorite(movie: Movie): StatefulData<Movie>

    suspend fun removeFromFavorite(movie: Movie): StatefulData<Movie>

    suspend fun addToFavorite(liveTv: LiveTv): StatefulData<LiveTv>

    suspend fun removeFromFavorite(liveTv: LiveTv): StatefulData<LiveTv>

    suspend fun addToFavorite(sportEvent: SportEvent): StatefulData<SportEvent>

    suspend fun removeFromFavorite(sportEvent: SportEvent): StatefulData<SportEvent>
}
