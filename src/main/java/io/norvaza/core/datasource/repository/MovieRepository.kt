/*
 * Serves movie data by wiring network API helpers, mappers and DAO helpers into loaders and Paging
 * 3 pagers. One-shot reads switch to dispatcherIO and return StatefulData. Paged reads return a
 * Flow of PagingData from a Pager: its remote mediator stores server pages, remote keys and
 * category links through DAO helpers, and its paging source reads the database. Every call builds
 * new helpers, which read authorizationToken and activeProfileId at that moment, so a token or
 * profile change applies to the next call. Categories are kept through movieCategoryDao; movies
 * and remote keys go through movieDao, movieAndCrossRefDao and movieRemoteKeyDao, and the paging
 * helpers get transactionManager.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveMovieCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.MovieCategoryMapper
import io.norvaza.core.datasource.mapper.MovieDownloadSubtitlesMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.MovieMapper
import io.norvaza.core.datasource.mapper.MovieMediaMapper
import io.norvaza.core.datasource.mapper.MovieSubtitlesMapper
import io.norvaza.core.datasource.mapper.SingleMovieMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.MovieByIdApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.MoviePlayApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSubtitlesApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.movieRemoteKeysParser
import io.norvaza.data.toCategoryFromMovieCategory
import io.norvaza.data.toMovieCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One shared instance serves every caller, so the two field-injected lateinit helpers below are
 * set once, after the constructor runs. They are read only inside pagingSourceFactory lambdas,
 * which run after injection.
 */
@Singleton
class MovieRepository @Inject constructor(
    // API
    private val favoriteApi: FavoriteApi,
    private val infoApi: InfoApi,
    internal val playApi: PlayApi,
    internal val subtitlesApi: SubtitlesApi,
    private val movieAndCrossRefDao: MovieAndCrossRefDao,
    internal val movieCategoryDao: MovieCategoryAndCrossRefDao,

    // DAO
    private val movieDao: MovieDao,
    private val movieRemoteKeyDao: MovieRemoteKeyDao,

    private val transactionManager: ITransactionManager,

    sharedPreferenceUtil: SharedPreferenceUtil,

) : AbsRepository(sharedPreferenceUtil), ComplexItemRepository<Movie>, MovieRepo {

    /**
     * Builds the database paging source for one category's movies. Both getCategoryRange and
     * getCategoryComplexRange call it from their factory lambdas, so each new paging source comes
     * from here.
     */
    @Inject
    lateinit var moviePagingItemsByCategory:
            LoadPagingItemsByCategoryDaoHelper<Movie>

    /**
     * Builds the database paging source that getFavoriteRange reads favorites from.
     */
    @Inject
    lateinit var movieFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<Movie>

    /**
     * Passes fetch straight to the shared switch loader. Only the API helper differs between this
     * method and getMovieCategoriesPopular.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            return@withContext getMovieCategoriesBySwitchLoader(
                MovieCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
                fetch
            )
        }

    /**
     * Works the same as getCategories(false): same helper, with fetch fixed to false.
     */
    override suspend fun getCategoriesForSettings(): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            return@withContext getMovieCategoriesBySwitchLoader(
                MovieCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
                false
            )
        }

    /**
     * Maps the domain categories back to movie-category rows and hands them to CacheUpdater over
     * movieCategoryDao. No network call is made.
     */
    override suspend fun updateMovieCategories(categories: List<Category>) =
        withContext(dispatcherIO) {
            CacheUpdater(UpdateItemsDaoHelper(movieCategoryDao)).update(
                categories.toMovieCategory()
            )
        }

    /**
     * Not suspend and no withContext, so the collector's context decides where collection runs.
     * Each list emitted by the DAO's enabled-categories flow is mapped to Category objects.
     */
    override fun getCategoriesFlow() =
        movieCategoryDao.getEnabledCategoriesFlow().map { it.toCategoryFromMovieCategory() }

    /**
     * Uses the popular-categories API helper. Unlike getCategories, fetch defaults to true.
     */
    suspend fun getMovieCategoriesPopular(fetch: Boolean = true): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            return@withContext getMovieCategoriesBySwitchLoader(
                MovieCategoriesPopularApiHelper(
                    infoApi, authorizationToken, activeProfileId
                ), fetch
            )
        }

    /**
     * Reads only from the server; no DAO helper is passed, so nothing is cached. The mapped list
     * is then cut down to genres while state and error pass through unchanged. Example: mapped
     * data [Action(isGenre=true), Top(isGenre=false)] becomes [Action]; null data stays null.
     */
    override suspend fun getMoviesGenres(): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            return@withContext ServerLoader(MovieCategoryMapper, MovieCategoriesPopularApiHelper(
                infoApi, authorizationToken, activeProfileId
            )).load()
                .toStatefulDataWithCategory()
                .let { StatefulData(it.state, it.data?.filter { category -> category.isGenre }, it.error) }
        }

    /**
     * Shared by all three category loaders. The save helper and LoadAllItemsDaoHelper both use
     * movieCategoryDao, so whatever one loader stores, the others can read back. The helper's name
     * suggests that saving keeps some existing row state.
     */
    private suspend fun getMovieCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            return@withContext SwitchLoader(
                MovieCategoryMapper,
                apiHelper,
                SaveMovieCategoryListWithOldStateDaoHelper(movieCategoryDao),
                LoadAllItemsDaoHelper(movieCategoryDao),
                fetch
            )
                .load()
                .toStatefulDataWithCategory()
        }

    /**
     * Reads a fixed window rather than a paged stream. The API helper takes category.intId and
     * then offset before limit. Example: offset=40, limit=20 asks for the 20 items after the first
     * 40. Saved rows and the cache read are both keyed by category.id, not intId.
     */
    suspend fun getCategoryMovieRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true,
        useLangLimits: String
    ): StatefulData<List<Movie>> = withContext(dispatcherIO) {
        return@withContext SwitchLoader(
            MovieMapper,
            MovieCategoryItemRangeApiHelper(
                infoApi, authorizationToken, activeProfileId, category.intId, offset, limit, useLangLimits
            ),
            SaveItemAndCrossReferenceDaoHelper(
                movieAndCrossRefDao, category.id
            ),
            LoadItemsByCategoryDaoHelper(movieCategoryDao, category.id),
            fetch
        ).load()
    }

    /**
     * SimpleRemoteMediator fetches pages for category.intId, links stored movies to category.id
     * and keeps page keys in movieRemoteKeyDao, parsed by movieRemoteKeysParser. The UI reads what
     * moviePagingItemsByCategory.load(category) returns. sortType is not passed to any helper.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String
    ): Flow<PagingData<Movie>> = Pager(
        config = pagingConfig,
        remoteMediator = SimpleRemoteMediator(
            MovieMapper,
            MovieCategoryPagingApiHelper(infoApi, authorizationToken, activeProfileId, category.intId, useLangLimits),
            BasePagingItemByCategoryDaoHelper(
                category.id,
                movieAndCrossRefDao,
                movieRemoteKeyDao,
                transactionManager
            ),
            movieRemoteKeyDao,
            ::movieRemoteKeysParser
        ),
        pagingSourceFactory = {
            moviePagingItemsByCategory.load(category)
        },
    ).flow

    /**
     * Clears through movieDao on the IO dispatcher. movieDao is also the store that favorites
     * paging writes into.
     */
    override suspend fun clearKeys() {
        withContext(dispatcherIO) {
            movieDao.clear()
        }
    }

    /**
     * Wired exactly like getCategoryRange, same API, DAO helper, key DAO and parser, except that
     * ComplexRemoteMediator drives the network side.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String
    ): Flow<PagingData<Movie>> =
        Pager(
            config = pagingConfig,
            remoteMediator = ComplexRemoteMediator(
                MovieMapper,
                MovieCategoryPagingApiHelper(infoApi, authorizationToken, activeProfileId, category.intId, useLangLimits),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    movieAndCrossRefDao,
                    movieRemoteKeyDao,
                    transactionManager
                ),
                movieRemoteKeyDao,
                ::movieRemoteKeysParser
            ),
            pagingSourceFactory = {
                moviePagingItemsByCategory.load(category)
            },
        ).flow

    /**
     * Reads only from the server and writes nothing to the database. The single id is wrapped in a
     * one-element list for MovieByIdApiHelper, and SingleMovieMapper turns the result into one
     * Movie.
     */
    suspend fun getMovieById(id: String) = withContext(dispatcherIO) {
        ServerLoader(
            SingleMovieMapper,
            MovieByIdApiHelper(infoApi, authorizationToken, activeProfileId, listOf(id))
        ).load()
    }

    /**
     * Writes the movie's row as it stands (e.g. its chosen default subtitles).
     */
    suspend fun updateMovie(movie: Movie) = withContext(dispatcherIO) { movieDao.update(movie) }

    /**
     * Reads only from the cache, with no network fallback here. The result is whatever
     * LoadSingleItemDaoHelper finds in movieDao for this id.
     */
    override suspend fun getLocalMovieById(id: String): StatefulData<Movie> =
        withContext(dispatcherIO) {
            return@withContext CacheLoader(
                LoadSingleItemDaoHelper(movieDao, id)
            ).load()
        }

    /**
     * The mapper is built from the passed movie, so the returned Movie comes from it plus the
     * subtitles response. Nothing is stored here; updateMovie is the way to write the result back.
     */
    override suspend fun getMovieSubtitles(movie: Movie): StatefulData<Movie> =
        withContext(dispatcherIO) {
            return@withContext ServerLoader(
                MovieSubtitlesMapper(movie),
                MovieSubtitlesApiHelper(subtitlesApi, authorizationToken, activeProfileId, movie.id)
            ).load()

        }

    /**
     * Calls the same subtitles endpoint as getMovieSubtitles, keyed by movie.id. Only the mapper
     * differs, and it produces a MovieDownload.
     */
    override suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            return@withContext ServerLoader(
                MovieDownloadSubtitlesMapper(movie),
                MovieSubtitlesApiHelper(subtitlesApi, authorizationToken, activeProfileId, movie.id)
            ).load()

        }

    /**
     * Fetches play data for movie.id from playApi. MovieMediaMapper builds the result from the
     * passed movie, and nothing is saved to the database.
     */
    override suspend fun getMovieMedia(movie: Movie): StatefulData<Movie> =
        withContext(dispatcherIO) {
            return@withContext ServerLoader(
                MovieMediaMapper(movie),
                MoviePlayApiHelper(playApi, authorizationToken, activeProfileId, movie.id)
            ).load()

        }

    /**
     * Favorites are not tied to a category, so BasePagingItemDaoHelper writes straight through
     * movieDao. The sort order becomes a query value through orderToQuery. This helper takes
     * activeProfileId before authorizationToken, the reverse of the other helpers here; keep that
     * order if you edit the call. sortType is not used.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<Movie>> =
        Pager(
            config = pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                MovieListMapper,
                MovieFavoritePagingApiHelper(
                    favoriteApi,
                    activeProfileId,
                    authorizationToken,
                    orderToQuery(order)
                ),
                BasePagingItemDaoHelper(movieDao, movieRemoteKeyDao, transactionManager),
                movieRemoteKeyDao,
                ::movieRemoteKeysParser
            ),
            pagingSourceFactory = {
                movieFavoritePagingItems.load()
            },
        ).flow

}
