/*
 * Declares movie category, media, genre and subtitle operations. Categories are exposed both as a
 * Flow and as a one-shot suspend call for settings.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import kotlinx.coroutines.flow.Flow

interface MovieRepo {

    fun getCategoriesFlow(): Flow<List<Category>>

    suspend fun getCategoriesForSettings(): StatefulData<List<Category>>

    suspend fun updateMovieCategories(categories: List<Category>): StatefulData<*>

    suspend fun getMovieMedia(movie: Movie): StatefulData<Movie>

    suspend fun getLocalMovieById(id: String): StatefulData<Movie>

    suspend fun getMoviesGenres(): StatefulData<List<Category>>

    /**
     * Takes and returns MovieDownload, matching the method of the same name on MovieDownloadRepo,
     * whereas getMovieSubtitles works on Movie.
     */
    suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload>

    suspend fun getMovieSubtitles(movie: Movie): StatefulData<Movie>
}
