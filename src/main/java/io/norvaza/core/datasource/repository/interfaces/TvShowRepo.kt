/*
 * Declares TV-show details, episode media and watch-progress updates, plus category settings, as
 * suspend calls returning StatefulData. getCategoriesFlow is the only Flow member, for observing
 * categories over time.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.flow.Flow

interface TvShowRepo {
    /**
     * Callers that omit fetch pass true.
     */
    suspend fun getFullTvShowDetailsById(id: String, fetch: Boolean = true): StatefulData<TvShow>
    suspend fun getEpisodeMedia(episode: Episode): StatefulData<Episode>
    suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode>
    suspend fun updateTvShowRecentEpisode(episode: Episode): StatefulData<*>
    /**
     * The show is identified by tvShowId passed apart from the LastWatchedEpisode value.
     */
    suspend fun updateTvShowLastWatchedEpisode(
        tvShowId: String,
        lastWatchedEpisode: LastWatchedEpisode
    ): StatefulData<*>

    suspend fun updateDefaultSubtitles(tvShow: TvShow): StatefulData<*>
    suspend fun getCategoriesForSettings(): StatefulData<List<Category>>
    suspend fun updateTvShowCategories(categories: List<Category>): StatefulData<*>
    suspend fun getTvShowsGenres(): StatefulData<List<Category>>
    /**
     * The only non-suspend member; it returns a Flow of categories to collect.
     */
    fun getCategoriesFlow(): Flow<List<Category>>
}
