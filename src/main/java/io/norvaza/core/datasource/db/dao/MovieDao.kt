/*
 * Room queries over the movies table: lookups by one id or by a set of ids, a full read, a paging
 * source over favourites, a name substring search and a wipe. Two targeted updates change the
 * playback position or the subtitle choice without rewriting the whole row.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.movie.Movie

@Dao
interface MovieDao : BaseItemDao<Movie>, BaseUpdateProgressDao<Movie>, BaseUpdateDefaultSubtitlesDao<Movie>,
    BaseFavoritePagingLoadDao<Movie> {
    /**
     * get full movie by Id.
     */
    @Query("SELECT * FROM movies WHERE id =:id")
    override suspend fun get(id: String): Movie

    /**
     * get full movie by Id.
     */
    @Query("SELECT * FROM movies WHERE id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<Movie>

    /**
     * get all movies stored in the database
     */
    @Query("SELECT * FROM movies")
    override suspend fun getAll(): List<Movie>

    /**
     * get all PagingSource for models.
     */
    @Transaction
    @Query("SELECT * FROM movies WHERE isFavorite = 1")
    override fun getFavoritePagingSource(): PagingSource<Int, Movie>

    /**
     * Deletes every movie row, including favourites and stored progress.
     */
    @Query("DELETE FROM movies")
    override suspend fun clear()

    /**
     * Searching for movies that contains [keyword] in the title.
     */
    @Query("SELECT * FROM movies WHERE name like '%' || :keyword|| '%' ")
    override suspend fun search(keyword: String): List<Movie>

    /**
     * Only cachedPlayerPosition changes, so the rest of the cached movie stays as last saved. A
     * missing id does nothing and raises no error.
     */
    @Query(
        """
            UPDATE movies 
            SET cachedPlayerPosition = :progress 
            WHERE id = :id"""
    )
    override suspend fun updateProgress(id: String, progress: Long)

    /**
     * Index and language are written together. Passing null for both clears the stored choice,
     * while a null for only one leaves the pair half set.
     */
    @Query(
        """
            UPDATE movies 
            SET chosenSubtitlesIndex = :subtitlesIndex, 
            chosenSubtitlesLanguage = :subtitlesName 
            WHERE id = :id"""
    )
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)
}
