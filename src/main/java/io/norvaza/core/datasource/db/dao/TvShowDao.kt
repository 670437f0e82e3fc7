/*
 * Room queries over the tvShows table: lookups by id or by a set of ids, a full read, favourite
 * paging, a name search and a wipe. It also has targeted updates for the subtitle choice and the
 * recently watched episode. Reads that also need episodes, or a live view, go through the
 * transactional getWithEpisodes and the Flow from getTvShowFlow.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateRecentEpisodeDao
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes
import kotlinx.coroutines.flow.Flow

@Dao
interface TvShowDao : BaseItemDao<TvShow>, BaseUpdateDefaultSubtitlesDao<TvShow>, BaseUpdateRecentEpisodeDao,
    BaseFavoritePagingLoadDao<TvShow> {
    /**
     * get full TvShows by Id.
     */
    @Query("SELECT * FROM tvShows WHERE id =:id")
    override suspend fun get(id: String): TvShow

    /**
     * get full TvShows by Id.
     */
    @Query("SELECT * FROM tvShows WHERE id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<TvShow>

    /**
     * get all TvShows stored in the database
     */
    @Query("SELECT * FROM tvShows")
    override suspend fun getAll(): List<TvShow>

    /**
     * get all PagingSource for models.
     */
    @Transaction
    @Query("SELECT * FROM tvShows WHERE isFavorite = 1")
    override fun getFavoritePagingSource(): PagingSource<Int, TvShow>

    /**
     * delete all the TvShows stored in the database
     */
    @Query("DELETE FROM tvShows")
    override suspend fun clear()

    /**
     * Searching for tvShow that contains [keyword] in the title.
     */
    @Query("SELECT * FROM tvShows WHERE name like '%' || :keyword|| '%' ")
    override suspend fun search(keyword: String): List<TvShow>

    /**
     * Subtitle index and language are written as a pair. Nulls clear them, and other columns are
     * untouched.
     */
    @Query(
        """
            UPDATE tvShows 
            SET chosenSubtitlesIndex = :subtitlesIndex, 
            chosenSubtitlesLanguage = :subtitlesName 
            WHERE id = :id"""
    )
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)


    /**
     * Load tvShow item with his episodes
     */
    @Transaction
    @Query("SELECT * FROM tvShows WHERE id = :id")
    suspend fun getWithEpisodes(id: String): TvShowAndEpisodes

    /**
     * Emits null while no show has this id, and a fresh value after each change to the tvShows
     * table.
     */
    @Transaction
    @Query("SELECT * FROM tvShows WHERE id = :tvShowId")
    fun getTvShowFlow(tvShowId: String): Flow<TvShow?>


    /**
     * SQLite's || turns the numbers into text, so season 2, episode 5 is stored as the string 2x5.
     */
    @Query("UPDATE tvShows SET lastSeenEpisode = :seasonNumber || 'x' || :episodeNumber WHERE id = :tvShowId")
    override suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)

    /**
     * Stores the three last-watched values on this show's row only.
     */
    @Query(
        """
        UPDATE tv_shows
        SET last_episode_season = :season, 
            last_episode_episodes = :episodes, 
            last_episode = :lastEpisode
        WHERE tv_show_id = :tvShowId
    """
    )
    /**
     * Room returns the number of rows the UPDATE changed, so 0 tells the caller that nothing
     * matched tvShowId.
     */
    suspend fun updateLastWatchedEpisode(tvShowId: String, season: Int, episodes: Int, lastEpisode: Int): Int
}
