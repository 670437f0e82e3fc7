/*
 * Room DAO for tv_shows_downloads that stores shows by upsert, reads them alone or with their
 * downloaded episodes, deletes them, and keeps the recent-episode and default-subtitle columns
 * current. The relation reads marked @Transaction load a show and its episodes in one transaction,
 * so both come from the same database state. updateLastWatchedEpisode guards its write with
 * subqueries over seasons_downloads and episodes_downloads, so its result depends on those tables
 * holding the show's rows.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateRecentEpisodeDao
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads
import kotlinx.coroutines.flow.Flow

@Dao
interface TvShowDownloadDao :
    BaseDownloadDao<TvShowDownload>,
    BaseLoadItemsDao<TvShowDownload>,
    BaseUpdateDefaultSubtitlesDao<TvShowDownload>,
    BaseUpdateRecentEpisodeDao {

    @Query(value = "SELECT * FROM tv_shows_downloads")
    override suspend fun getAll(): List<TvShowDownload>

    /**
     * A row with the same primary key is updated in place: a replace would delete it first, and
     * with it (ON DELETE CASCADE) the show's downloaded episodes.
     */
    @Upsert
    override suspend fun insert(item: TvShowDownload)

    /**
     * Returns plain rows only; the WithEpisodes methods are the ones that also load episodes.
     */
    @Query(value = "SELECT * FROM tv_shows_downloads WHERE id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<TvShowDownload>

    @Query(value = "SELECT * FROM tv_shows_downloads WHERE id IN (:ids)")
    suspend fun getTvShowsByIdsFlow(ids: List<String>): List<TvShowDownloadAndEpisodeDownloads>


    @Query(value = "UPDATE tv_shows_downloads SET subtitles_index = :subtitlesIndex, subtitles_name = :subtitlesName WHERE id = :id")
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)

    @Transaction
    @Query(value = "SELECT * FROM tv_shows_downloads WHERE id = :id")
    suspend fun getWithEpisodes(id: String): TvShowDownloadAndEpisodeDownloads

    @Transaction
    @Query("SELECT * FROM tv_shows_downloads")
    suspend fun getAllWithEpisodes(): List<TvShowDownloadAndEpisodeDownloads>

    @Transaction
    @Query("SELECT * FROM tv_shows_downloads")
    fun getAllWithEpisodesFlow(): Flow<List<TvShowDownloadAndEpisodeDownloads>>

    @Query(value = "SELECT * FROM tv_shows_downloads")
    fun getAllTvShowsFlow(): Flow<List<TvShowDownload>>

    @Query(value = "DELETE FROM tv_shows_downloads WHERE id = :id")
    suspend fun deleteTvShowById(id: String)

    /**
     * Writes both recent columns with no condition, unlike updateLastWatchedEpisode below.
     */
    @Query(value = "UPDATE tv_shows_downloads SET recent_season_number = :seasonNumber, recent_episode_number = :episodeNumber WHERE id = :tvShowId")
    override suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)

    @Query(value = "DELETE FROM tv_shows_downloads WHERE id IN (:ids)")
    suspend fun deleteTvShowsByIds(ids: List<String>)

    /**
     * Updates only when the show's stored recent_season_number equals its highest downloaded
     * season_number, no downloaded season is numbered episodes + 1, and that highest season holds
     * no episode numbered lastEpisode + 1; the Int is the count of updated rows. Example: episodes
     * 3, lastEpisode 10, highest season 3 and stored value 3, with no season 4 and no episode 11
     * downloaded, gives 1; a downloaded episode 11 gives 0. With no downloaded seasons the first
     * subquery is NULL, so nothing updates.
     */
    @Query(value = "UPDATE tv_shows_downloads SET recent_season_number = :episodes, recent_season = :season, recent_episode_number = :lastEpisode WHERE id = :tvShowId AND recent_season_number = " + "(SELECT s.season_number FROM seasons_downloads s WHERE s.tv_show_id = " + ":tvShowId ORDER BY s.season_number DESC LIMIT 1)" + " AND NOT EXISTS(SELECT ss.id FROM seasons_downloads ss WHERE ss.tv_show_id = :tvShowId AND ss.season_number = :episodes + 1)" + " AND NOT EXISTS(SELECT ss.id FROM episodes_downloads ss WHERE ss.tv_show_id = :tvShowId AND ss.season_id = " + "(SELECT sss.id FROM seasons_downloads sss WHERE sss.tv_show_id = :tvShowId ORDER BY sss.season_number DESC LIMIT 1) " + "AND ss.episode_number = :lastEpisode + 1)")
    suspend fun updateLastWatchedEpisode(tvShowId: String, season: Int, episodes: Int, lastEpisode: Int): Int

}
