/*
 * Declares suspend operations on MovieDownload records and four Flow accessors that expose them as
 * streams. The suspend calls return StatefulData, while the flows emit values directly.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload
import kotlinx.coroutines.flow.Flow

interface MovieDownloadRepo {

    suspend fun getFullDownloadedMovieById(id: String): StatefulData<MovieDownload>

    suspend fun getFullMovieById(id: String, fetch: Boolean = true): StatefulData<MovieDownload>

    /**
     * Only save returns a typed Boolean; update and delete return StatefulData<*>.
     */
    suspend fun saveMovieDownload(movie: MovieDownload): StatefulData<Boolean>

    suspend fun updateMovieDownload(movie: MovieDownload): StatefulData<*>

    suspend fun deleteMovieDownload(movie: MovieDownload): StatefulData<*>

    suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload>

    suspend fun getMovieMedia(movie: MovieDownload): StatefulData<MovieDownload>

    fun getAllDownloadMoviesFlow(): Flow<List<MovieDownload>>

    /**
     * The element type is nullable, so collectors must handle null emissions.
     */
    fun getMovieFlow(id: String): Flow<MovieDownload?>

    fun getMoviesByIds(ids: List<String>): Flow<List<MovieDownload>>

    /**
     * The declared type matches getAllDownloadMoviesFlow, so any difference between the two lies
     * only in the implementation.
     */
    fun getAllDownloadMoviesColdFlow(): Flow<List<MovieDownload>>
}
