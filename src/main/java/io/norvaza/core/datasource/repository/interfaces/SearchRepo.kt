/*
 * Declares keyword searches over live TV, movies, TV shows and sport events, plus a combined
 * searchAll. Each content type has a search call and an update call that takes a list of ids
 * together with the keyword. Movies, TV shows and searchAll also take useLangLimits, which
 * defaults to QueryApiToggle.FALSE.value; live TV and sport events do not.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.AllSearchResult
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.QueryApiToggle

interface SearchRepo {

    /**
     * useLangLimits is typed as String rather than Boolean, so passing a QueryApiToggle value
     * keeps it in the form that enum defines.
     */
    suspend fun searchAll(
        keyword: String,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): StatefulData<AllSearchResult>

    /**
     * Every list method defaults fetch to true, so callers must pass false explicitly to change
     * that behaviour.
     */
    suspend fun updateLiveTvsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true
    ): StatefulData<List<LiveTv>>

    suspend fun searchLiveTvs(keyword: String, fetch: Boolean = true): StatefulData<List<LiveTv>>

    suspend fun updateMoviesSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true,
        useLangLimits: String =
            QueryApiToggle.FALSE.value
    ): StatefulData<List<Movie>>

    suspend fun searchMovies(
        keyword: String,
        fetch: Boolean = true,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): StatefulData<List<Movie>>

    suspend fun updateTvShowsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true,
        useLangLimits: String =
            QueryApiToggle.FALSE.value
    ): StatefulData<List<TvShow>>

    suspend fun searchTvShows(
        keyword: String,
        fetch: Boolean = true,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): StatefulData<List<TvShow>>

    suspend fun updateSportEventsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true
    ): StatefulData<List<SportEvent>>

    suspend fun searchSportEvents(keyword: String, fetch: Boolean = true): StatefulData<List<SportEvent>>
}
