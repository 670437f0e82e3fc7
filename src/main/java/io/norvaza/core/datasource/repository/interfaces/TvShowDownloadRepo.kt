/*
 * Declares the contract for TV-show and episode downloads. Reads are exposed as Flows to collect,
 * and most writes and media lookups are suspend calls returning StatefulData. Media and subtitle
 * lookups take an episode and return one of the same type.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import kotlinx.coroutines.flow.Flow

interface TvShowDownloadRepo {
    fun getEpisodesByTvShowId(id: String): Flow<List<EpisodeDownload>>
    fun getEpisodesByIds(ids: List<String>): Flow<List<EpisodeDownload>>
    /**
     * Takes the season number before the show id and emits plain Episode lists, not
     * EpisodeDownload.
     */
    fun getEpisodesFromSeason(season: Int, id: String): Flow<List<Episode>>
    /**
     * Both delete-by-id methods return Unit, so the caller gets no StatefulData outcome from them.
     */
    suspend fun deleteTvShowDownloadsByIds(ids: List<String>)
    suspend fun deleteTvShowDownloadById(id: String)
    suspend fun saveEpisodeDownload(episode: EpisodeDownload): StatefulData<Boolean>
    suspend fun saveTvShowDownload(tvShow: TvShowDownload): StatefulData<Boolean>

    suspend fun getSeasonMedia(episodes: List<EpisodeDownload>): StatefulData<List<EpisodeDownload>>

    /**
     * Emits a Boolean per emission, so a collector can react as episodes for the show appear or
     * disappear.
     */
    fun containsEpisodes(tvShowId: String): Flow<Boolean>

    suspend fun saveEpisodesDownload(episodes: List<EpisodeDownload>): StatefulData<Boolean>

    /**
     * Callers that omit fetch pass true.
     */
    suspend fun getFullTvShowById(id: String, fetch: Boolean = true): StatefulData<TvShowDownload>

    suspend fun getMergedTvShowFromCache(id: String): StatefulData<TvShowDownload>

    suspend fun getEpisodeMedia(episode: EpisodeDownload): StatefulData<EpisodeDownload>

    /**
     * Takes and returns an Episode, not an EpisodeDownload, unlike getEpisodeMedia above.
     */
    suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode>

    suspend fun deleteEpisodeDownload(episode: EpisodeDownload): StatefulData<*>

    fun getAllDownloadEpisodesColdFlow(): Flow<List<EpisodeDownload>>

    fun getAllDownloadEpisodesFlow(): Flow<List<EpisodeDownload>>

    fun getTvShowDownloadsFLow(): Flow<List<TvShowDownload>>

    /**
     * The list and single-item update methods both return star-projected StatefulData, so no typed
     * payload can be read from either.
     */
    suspend fun updateEpisodesDownload(episodes: List<EpisodeDownload>): StatefulData<*>
    suspend fun updateEpisodeDownload(episode: EpisodeDownload): StatefulData<*>
}
