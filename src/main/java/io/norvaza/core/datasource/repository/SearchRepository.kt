/*
 * Serves search requests for movies, TV shows, sport events and live TV by building a fresh loader
 * on each call and returning what its load() produces as StatefulData. Every method has the same
 * shape: switch to the dispatcher from getDispatcherIO(), wire a mapper, a web-service helper and
 * one or two DAO helpers into a loader, then call load(). Keyword searches and their id-based
 * update variants use SwitchLoader with a save helper, a local load helper and the caller's fetch
 * flag. The combined search and the hint methods use ServerLoader with only a save helper. The
 * repository keeps no mutable state of its own, so calls do not depend on each other's order.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSearchAllDaoHelper
import io.norvaza.core.datasource.db.helper.item.SearchItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.AllSearchMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.repository.interfaces.SearchRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.helper.AllSearchApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvHintsApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvSearchApiHelper
import io.norvaza.core.datasource.ws.helper.MovieHintsApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSearchApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHintsApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventSearchApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHintsApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSearchApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.AllSearchResult
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * All fields are injected and read-only. sharedPreferenceUtil is not stored here; it is passed
 * only to AbsRepository.
 */
@Singleton
class SearchRepository @Inject constructor(
    private val searchApi: SearchApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val sportEventDao: SportEventDao,
    private val liveTvDao: LiveTvDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), SearchRepo {

    /**
     * Runs one combined query over all four content types. useLangLimits is forwarded as a string
     * without being checked, and AllSearchMapper turns the response into AllSearchResult.
     */
    override suspend fun searchAll(keyword: String, useLangLimits: String): StatefulData<AllSearchResult> =
        withContext(getDispatcherIO()) {
            // ServerLoader gets no local load helper, only a save helper. That one
            // SaveSearchAllDaoHelper receives all four DAOs plus the transaction manager, so a
            // single helper handles storage for every content type in the combined result.
            val loader = ServerLoader(
                mapper = AllSearchMapper,
                apiHelper = AllSearchApiHelper(
                    searchApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    keyword,
                    useLangLimits
                ),
                daoHelper = SaveSearchAllDaoHelper(
                    movieDao, tvShowDao, sportEventDao, liveTvDao, transactionManager
                )
            )
            // The token and active profile id were read when the API helper was built just above.
            // A profile change after that point only affects the next call, not this one.
            loader.load()
        }

    /**
     * Keyword search for movies. fetch is not read in this repository; it goes to SwitchLoader
     * unchanged, together with a local helper built from the same keyword as the request.
     */
    override suspend fun searchMovies(
        keyword: String,
        fetch: Boolean,
        useLangLimits: String
    ): StatefulData<List<Movie>> =
        withContext(getDispatcherIO()) {
            // MovieSearchApiHelper and SearchItemDaoHelper both receive keyword. If only one of
            // them were changed, the remote query and the local lookup would use different terms.
            val loader = SwitchLoader(
                mapper = MovieListMapper,
                apiHelper = MovieSearchApiHelper(
                    searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, useLangLimits
                ),
                saveDaoHelper = SaveItemsDaoHelper(movieDao),
                loadDaoHelper = SearchItemDaoHelper(movieDao, keyword),
                fetch = fetch
            )
            loader.load()
        }

    /**
     * Same request as searchMovies, but the local helper is built from ids instead of the keyword.
     * For example, ids holding two entries with searchKeyword "star" sends a "star" query while
     * LoadItemsDaoHelper is given just those two ids.
     */
    override suspend fun updateMoviesSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean,
        useLangLimits: String
    ): StatefulData<List<Movie>> = withContext(getDispatcherIO()) {
        val loader = SwitchLoader(
            mapper = MovieListMapper,
            apiHelper = MovieSearchApiHelper(
                searchApi, getAuthorizationToken(), getActiveProfileId(), searchKeyword, useLangLimits
            ),
            saveDaoHelper = SaveItemsDaoHelper(movieDao),
            loadDaoHelper = LoadItemsDaoHelper(movieDao, ids),
            fetch = fetch
        )
        // Only the choice of local helper differs from searchMovies, so any change to the movie
        // request setup has to be made in both methods.
        loader.load()
    }

    /**
     * TV-show counterpart of searchMovies, using TvShowListMapper and tvShowDao throughout.
     */
    override suspend fun searchTvShows(
        keyword: String,
        fetch: Boolean,
        useLangLimits: String
    ): StatefulData<List<TvShow>> =
        withContext(getDispatcherIO()) {
            val loader = SwitchLoader(
                mapper = TvShowListMapper,
                apiHelper = TvShowSearchApiHelper(
                    searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, useLangLimits
                ),
                saveDaoHelper = SaveItemsDaoHelper(tvShowDao),
                loadDaoHelper = SearchItemDaoHelper(tvShowDao, keyword),
                fetch = fetch
            )
            loader.load()
        }

    /**
     * TV-show counterpart of updateMoviesSearchResult: the query uses searchKeyword, and the local
     * helper receives ids.
     */
    override suspend fun updateTvShowsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean,
        useLangLimits: String
    ): StatefulData<List<TvShow>> = withContext(getDispatcherIO()) {
        val loader = SwitchLoader(
            mapper = TvShowListMapper,
            apiHelper = TvShowSearchApiHelper(
                searchApi, getAuthorizationToken(), getActiveProfileId(), searchKeyword, useLangLimits
            ),
            saveDaoHelper = SaveItemsDaoHelper(tvShowDao),
            loadDaoHelper = LoadItemsDaoHelper(tvShowDao, ids),
            fetch = fetch
        )
        loader.load()
    }

    /**
     * Unlike movies and TV shows, sport-event search takes no useLangLimits, so
     * SportEventSearchApiHelper is built from four arguments only.
     */
    override suspend fun searchSportEvents(keyword: String, fetch: Boolean): StatefulData<List<SportEvent>> =
        withContext(getDispatcherIO()) {
            val loader = SwitchLoader(
                mapper = SportEventMapper,
                apiHelper = SportEventSearchApiHelper(
                    searchApi, getAuthorizationToken(), getActiveProfileId(), keyword
                ),
                saveDaoHelper = SaveItemsDaoHelper(sportEventDao),
                loadDaoHelper = SearchItemDaoHelper(sportEventDao, keyword),
                fetch = fetch
            )
            loader.load()
        }

    /**
     * Id-based variant of searchSportEvents. As there, no language-limit value reaches the
     * request.
     */
    override suspend fun updateSportEventsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean
    ): StatefulData<List<SportEvent>> = withContext(getDispatcherIO()) {
        val loader = SwitchLoader(
            mapper = SportEventMapper,
            apiHelper = SportEventSearchApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), searchKeyword),
            saveDaoHelper = SaveItemsDaoHelper(sportEventDao),
            loadDaoHelper = LoadItemsDaoHelper(sportEventDao, ids),
            fetch = fetch
        )
        loader.load()
    }

    /**
     * Live-TV search mirrors searchSportEvents: there is no language-limit parameter, and the
     * local lookup is keyed by keyword.
     */
    override suspend fun searchLiveTvs(keyword: String, fetch: Boolean): StatefulData<List<LiveTv>> =
        withContext(getDispatcherIO()) {
            val loader = SwitchLoader(
                mapper = LiveTvMapper,
                apiHelper = LiveTvSearchApiHelper(
                    searchApi, getAuthorizationToken(), getActiveProfileId(), keyword
                ),
                saveDaoHelper = SaveItemsDaoHelper(liveTvDao),
                loadDaoHelper = SearchItemDaoHelper(liveTvDao, keyword),
                fetch = fetch
            )
            loader.load()
        }

    /**
     * Id-based variant of searchLiveTvs. LoadItemsDaoHelper receives ids, while the request uses
     * searchKeyword.
     */
    override suspend fun updateLiveTvsSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean
    ): StatefulData<List<LiveTv>> = withContext(getDispatcherIO()) {
        val loader = SwitchLoader(
            mapper = LiveTvMapper,
            apiHelper = LiveTvSearchApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), searchKeyword),
            saveDaoHelper = SaveItemsDaoHelper(liveTvDao),
            loadDaoHelper = LoadItemsDaoHelper(liveTvDao, ids),
            fetch = fetch
        )
        loader.load()
    }

    /**
     * Hint loaders are not overrides, so they are reachable only through this concrete class and
     * not through SearchRepo. amount goes into the API helper next to the keyword. There is no
     * fetch flag and no local load helper, only SaveItemsDaoHelper.
     */
    suspend fun loadMovieHints(
        keyword: String,
        amount: Int,
        useLangLimits: String
    ): StatefulData<List<Movie>> = withContext(getDispatcherIO()) {
        // ServerLoader is used here just as in searchAll. Movie hints therefore go through the
        // same save helper type, SaveItemsDaoHelper(movieDao), as full movie search results.
        val loader = ServerLoader(
            mapper = MovieListMapper,
            apiHelper = MovieHintsApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, amount, useLangLimits),
            daoHelper = SaveItemsDaoHelper(movieDao)
        )
        loader.load()
    }

    /**
     * TV-show hints are built like movie hints, with useLangLimits and amount passed through
     * unchanged.
     */
    suspend fun loadTvShowHints(
        keyword: String,
        amount: Int,
        useLangLimits: String
    ): StatefulData<List<TvShow>> = withContext(getDispatcherIO()) {
        val loader = ServerLoader(
            mapper = TvShowListMapper,
            apiHelper = TvShowHintsApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, amount, useLangLimits),
            daoHelper = SaveItemsDaoHelper(tvShowDao)
        )
        loader.load()
    }

    /**
     * Sport-event hints take no useLangLimits, matching searchSportEvents.
     */
    suspend fun loadSportEventHints(
        keyword: String,
        amount: Int
    ): StatefulData<List<SportEvent>> = withContext(getDispatcherIO()) {
        val loader = ServerLoader(
            mapper = SportEventMapper,
            apiHelper = SportEventHintsApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, amount),
            daoHelper = SaveItemsDaoHelper(sportEventDao)
        )
        loader.load()
    }

    /**
     * Live-TV hints take no useLangLimits either. amount is forwarded to LiveTvHintsApiHelper as
     * given, with no range check here.
     */
    suspend fun loadLiveTvHints(
        keyword: String,
        amount: Int
    ): StatefulData<List<LiveTv>> = withContext(getDispatcherIO()) {
        val loader = ServerLoader(
            mapper = LiveTvMapper,
            apiHelper = LiveTvHintsApiHelper(searchApi, getAuthorizationToken(), getActiveProfileId(), keyword, amount),
            daoHelper = SaveItemsDaoHelper(liveTvDao)
        )
        // Any failure reporting comes from load() inside the StatefulData it returns; this method
        // adds no error handling of its own.
        loader.load()
    }

}
