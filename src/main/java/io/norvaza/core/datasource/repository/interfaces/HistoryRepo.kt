/*
 * Declares suspend operations that record playback progress and watched flags. The updateProgress
 * overloads are chosen by the static type of the argument.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

interface HistoryRepo {

    suspend fun updateProgress(movie: Movie): StatefulData<Movie>

    suspend fun updateProgress(episode: Episode): StatefulData<Episode>

    suspend fun updateProgress(sportEvent: SportEvent): StatefulData<SportEvent>

    /**
     * Unlike updateProgress, this returns StatefulData<*>, so callers cannot read a typed payload
     * from it.
     */
    suspend fun updateLocalProgress(episode: Episode): StatefulData<*>

    /**
     * The two indexes pick a season and then an episode inside the show passed in, and the toggled
     * Episode comes back.
     */
    suspend fun toggleWatchedEpisode(tvShow: TvShow, seasonIndex: Int, episodeIndex: Int): StatefulData<Episode>

    /**
     * Takes an explicit isWatched target rather than toggling, and returns a list of episodes.
     */
    suspend fun toggleWatchedSeason(tvShow: TvShow, seasonIndex: Int, isWatched: Boolean): StatefulData<List<Episode>>
}
