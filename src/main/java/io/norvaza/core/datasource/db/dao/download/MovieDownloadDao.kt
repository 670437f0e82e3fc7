/*
 * Room DAO for movies_downloads that gives movies the shared download, single-item, progress and
 * default-subtitle contracts with movie-specific SQL, plus extra reads. Suspend methods read or
 * write once; the Flow methods keep emitting as Room sees the table change.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.download.movie.MovieDownload
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDownloadDao :
    BaseDownloadDao<MovieDownload>,
    BaseLoadSingleItemDao<MovieDownload>,
    BaseUpdateProgressDao<MovieDownload>,
    BaseUpdateDefaultSubtitlesDao<MovieDownload> {

    /**
     * Returns null when no movie has this id.
     */
    @Query("SELECT * FROM movies_downloads WHERE id =:id")
    override suspend fun get(id: String): MovieDownload?

    @Query("SELECT * FROM movies_downloads")
    override suspend fun getAll(): List<MovieDownload>

    /**
     * Both subtitle columns are written together, and passing nulls clears the stored default.
     */
    @Query(value = "UPDATE movies_downloads SET subtitles_index = :subtitlesIndex, subtitles_name = :subtitlesName WHERE id = :id")
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)

    /**
     * Emits null while no row has this id and emits again after each change to the table.
     */
    @Query(value = "SELECT * FROM movies_downloads WHERE id = :id")
    fun getMovieFlow(id: String): Flow<MovieDownload?>

    @Query(value = "SELECT * FROM movies_downloads WHERE id IN (:ids)")
    suspend fun getSelectedMoviesFlow(ids: Collection<String>): List<MovieDownload>

    @Query(value = "UPDATE movies_downloads SET movie_progress = :progress WHERE id = :id")
    override suspend fun updateProgress(id: String, progress: Long)

    @Query("SELECT * FROM movies_downloads")
    fun getAllDownloadMoviesFlow(): Flow<List<MovieDownload>>
}
