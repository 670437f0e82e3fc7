/*
 * Serves TV show data to callers: categories, per-category show lists, paged category and favorite
 * lists, full show details, episode media and subtitles. It does this by combining API helpers,
 * mappers and DAO helpers into loader objects. Every suspend method runs its body on dispatcherIO.
 * Most of them return a StatefulData, while the paging methods return a Flow of PagingData from a
 * Pager. Read paths choose between ServerLoader (server only), CacheLoader (database only) and
 * SwitchLoader (controlled by a fetch flag). Write paths go through CacheUpdater with a DAO
 * helper.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao
import io.norvaza.core.datasource.db.helper.LoadTVSingleTvShowWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowAndEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowLastWatchedEpisodeDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowRecentEpisodeDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateDefaultSubtitlesDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.SingleTvShowMapper
import io.norvaza.core.datasource.mapper.TvShowCategoryMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.mapper.TvShowMediaMapper
import io.norvaza.core.datasource.mapper.TvShowSubtitlesMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.FullTvShowByIdApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowPlayApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSubtitlesApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.toCategoryFromTvShowCategory
import io.norvaza.data.toTvShowCategory
import io.norvaza.data.tvShowRemoteKeysParser
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.TvShow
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
 * A single instance is shared through injection, so its DAOs and the two field-injected helpers
 * below are shared by every caller. playApi, subtitlesApi and tvShowCategoryDao are internal
 * rather than private, so other code in the same module can reach them.
 */
@Singleton
class TvShowRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val infoApi: InfoApi,
    internal val playApi: PlayApi,
    internal val subtitlesApi: SubtitlesApi,
    private val tvShowAndCrossRefDao: TvShowAndCrossRefDao,
    internal val tvShowCategoryDao: TvShowCategoryAndCrossRefDao,
    private val tvShowRemoteKeyDao: TvShowRemoteKeyDao,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : ComplexItemRepository<TvShow>, TvShowRepo, AbsRepository(sharedPreferenceUtil) {

    /**
     * Field-injected rather than passed to the constructor, so it is set only after construction.
     * It is read only inside the pagingSourceFactory lambda of getFavoriteRange, which runs when
     * the Pager needs a source. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tvShowFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<TvShow>

    /**
     * Shared paging-source provider for both getCategoryRange and getCategoryComplexRange. It is
     * called with the Category each time the Pager asks for a new PagingSource.
     */
    @Inject
    lateinit var tvShowPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<TvShow>

    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> = withContext(dispatcherIO) {
        // The helper captures authorizationToken and activeProfileId as they are at this call, so
        // a later profile switch needs a new call.
        val helper = TvShowCategoriesApiHelper(
            infoApi,
            authorizationToken,
            activeProfileId,
        )
        return@withContext getTvShowCategoriesBySwitchLoader(helper, fetch)
    }

    /**
     * Same path as getCategories, except that fetch is always false.
     */
    override suspend fun getCategoriesForSettings(): StatefulData<List<Category>> {
        return withContext(dispatcherIO){
            val helper = TvShowCategoriesApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
            )
            // The positional false fills the fetch parameter. A maintainer reordering parameters
            // of getTvShowCategoriesBySwitchLoader must keep this in step.
            getTvShowCategoriesBySwitchLoader(apiHelper = helper,false)
        }
    }

    /**
     * Reads all episodes through CacheLoader only, with no server request.
     */
    suspend fun getEpisodes(): StatefulData<List<Episode>> = withContext(dispatcherIO){
        CacheLoader(
            daoHelper = LoadAllItemsDaoHelper(episodeDao)
        ).load()
    }

    override suspend fun updateTvShowCategories(categories: List<Category>) = withContext(dispatcherIO) {
        // categories.toTvShowCategory() converts the domain categories into the type the category
        // DAO helper stores before the update.
        var statefulData = CacheUpdater(
            daoHelper = UpdateItemsDaoHelper(tvShowCategoryDao),
        ).update(categories.toTvShowCategory())
        return@withContext statefulData
    }

    /**
     * Not a suspend function and not switched to dispatcherIO. It maps each list emitted by the
     * DAO's enabled-categories flow, so a new list is produced whenever that flow emits.
     */
    override fun getCategoriesFlow(): Flow<List<Category>> {
        return tvShowCategoryDao.getEnabledCategoriesFlow().map { it.toCategoryFromTvShowCategory() }
    }
    /**
     * Unlike getCategories, fetch defaults to true here. It uses the popular-categories API helper
     * but the same save and load DAO helpers, so both feed the same category table.
     */
    suspend fun getTvShowCategoriesPopular(fetch: Boolean = true) = withContext(dispatcherIO) {
        val helper = TvShowCategoriesPopularApiHelper(
            infoApi,
            authorizationToken,
            activeProfileId,
        )
        return@withContext getTvShowCategoriesBySwitchLoader(helper, fetch)
    }
    /**
     * Always asks the server through ServerLoader. Nothing is saved to or read from the database
     * here.
     */
    override suspend fun getTvShowsGenres(): StatefulData<List<Category>> = withContext(dispatcherIO){
        val result = ServerLoader(
            TvShowCategoryMapper,
            TvShowCategoriesPopularApiHelper(infoApi,authorizationToken,activeProfileId)).load().toStatefulDataWithCategory()
        // isGenre is compared with == true, so categories whose isGenre is null or false are both
        // dropped. If result.data is null, the returned data stays null, while state and error are
        // passed through unchanged.
        StatefulData(result.state, result.data?.filter { it.isGenre == true},result.error)
    }

    /**
     * Shared by every category read above. The API helper is the only part that varies; the
     * mapper, the save helper and the load helper all work on tvShowCategoryDao.
     */
    private suspend fun getTvShowCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        // SwitchLoader receives the fetch flag along with a saving helper and a loading helper.
        // toStatefulDataWithCategory() then converts the loaded result into StatefulData of List
        // of Category.
        var statefulData = SwitchLoader(
            TvShowCategoryMapper,
            apiHelper,
            SaveTvShowCategoryListWithOldStateDaoHelper(
                tvShowCategoryDao
            ),
            LoadAllItemsDaoHelper(
                tvShowCategoryDao
            ),
            fetch
        ).load().toStatefulDataWithCategory()
        return@withContext statefulData
    }

    /**
     * Loads one slice of a category's shows. offset and limit are handed to the API helper in that
     * order, which is the reverse of this signature, so positional edits must keep offset before
     * limit.
     */
    suspend fun getCategoryTvShowRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true,
        useLangLimits: String,
    ): StatefulData<List<TvShow>> = withContext(dispatcherIO) {
        // The API helper is given category.intId, while both DAO helpers are keyed by category.id.
        // This keeps the server identifier separate from the local cross-reference key.
        val statefulData = SwitchLoader(
            TvShowMapper,
            TvShowCategoryItemRangeApiHelper(
                infoApi, authorizationToken,
                activeProfileId,
                category.intId, offset, limit, useLangLimits
            ),
            SaveItemAndCrossReferenceDaoHelper(
                tvShowAndCrossRefDao,
                categoryId = category.id
            ),
            LoadItemsByCategoryDaoHelper(
                tvShowCategoryDao,
                categoryId = category.id
            ),
            fetch
        ).load()
        return@withContext statefulData
    }

    /**
     * Builds a paged list for one category. The remote mediator fetches pages from the server with
     * TvShowCategoryPagingApiHelper and saves them, with remote keys parsed by
     * tvShowRemoteKeysParser, through BasePagingItemByCategoryDaoHelper. The UI pages from the
     * database source made by tvShowPagingItemsByCategory.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String
    ): Flow<PagingData<TvShow>> {
        // pagingSourceFactory is a lambda because the Paging library calls it again for each new
        // PagingSource after invalidation, so a fresh source is loaded for the same category every
        // time.
        return Pager(
            config = pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                TvShowMapper,
                pagingApiHelper = TvShowCategoryPagingApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    id = category.intId,
                    useLangLimits
                ),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    tvShowAndCrossRefDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::tvShowRemoteKeysParser
            ),
            pagingSourceFactory = {
                tvShowPagingItemsByCategory.load(category)
            }
        ).flow
    }

    /**
     * Delegates directly to tvShowDao.clear() on dispatcherIO and returns its result.
     */
    override suspend fun clearKeys() = withContext(dispatcherIO) {
        tvShowDao.clear()
    }

    /**
     * Identical in wiring to getCategoryRange except that it uses ComplexRemoteMediator instead of
     * SimpleRemoteMediator. The API helper, DAO helper, key DAO, parser and paging source are the
     * same, so differences in refresh behaviour come only from the mediator type.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String
    ): Flow<PagingData<TvShow>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = ComplexRemoteMediator(
                TvShowMapper,
                pagingApiHelper = TvShowCategoryPagingApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    id = category.intId,
                    useLangLimits
                ),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    tvShowAndCrossRefDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::tvShowRemoteKeysParser
            ),
            pagingSourceFactory = { tvShowPagingItemsByCategory.load(category) }
        ).flow
    }

    /**
     * Fetches a full show with its episodes from the server only. Unlike getFullTvShowDetailsById,
     * no DAO helper is given, so this path neither saves nor falls back to the database.
     */
    suspend fun getTvShowWithEpisodesById(id: String): StatefulData<TvShow> = withContext(dispatcherIO) {
        val statefulData = ServerLoader(
            SingleTvShowMapper,
            FullTvShowByIdApiHelper(
                infoApi, authorizationToken,
                activeProfileId, id
            ),
        ).load()
        return@withContext statefulData
    }

    /**
     * The mapper is built around the given episode, so the returned Episode is derived from the
     * input episode together with the server's subtitles response.
     */
    override suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode> = withContext(dispatcherIO) {
        val statefulData = ServerLoader(
            TvShowSubtitlesMapper(episode),
            TvShowSubtitlesApiHelper(
                subtitlesApi,
                authorizationToken,
                activeProfileId,
                episode
            ),
        ).load()
        return@withContext statefulData
    }

    /**
     * The DAO helper is given tvShowDao, tvShowDownloadDao and transactionManager, so one update
     * can touch both the show table and the download table.
     */
    override suspend fun updateDefaultSubtitles(tvShow: TvShow): StatefulData<*> = withContext(dispatcherIO){
        return@withContext CacheUpdater(UpdateDefaultSubtitlesDaoHelper(tvShowDao, tvShowDownloadDao, transactionManager)).update(tvShow)
    }

    /**
     * tvShowId selects the show. CacheUpdater then applies lastWatchedEpisode through the helper,
     * which has both the show DAO and the download DAO plus the transaction manager.
     */
    override suspend fun updateTvShowLastWatchedEpisode(tvShowId: String, lastWatchedEpisode: LastWatchedEpisode): StatefulData<*> = withContext(dispatcherIO) {
        return@withContext CacheUpdater(UpdateTvShowLastWatchedEpisodeDaoHelper(tvShowDao, tvShowDownloadDao, tvShowId, transactionManager)).update(lastWatchedEpisode)
    }

    /**
     * The update value is the Episode itself. The helper receives no show id, so any show to
     * update has to be found from the episode.
     */
    override suspend fun updateTvShowRecentEpisode(episode: Episode): StatefulData<*> = withContext(dispatcherIO){
        return@withContext CacheUpdater(UpdateTvShowRecentEpisodeDaoHelper(tvShowDao, tvShowDownloadDao, transactionManager)).update(episode)
    }

    /**
     * Cached counterpart of getTvShowWithEpisodesById. A server result is saved through
     * UpdateTvShowAndEpisodesDaoHelper, which writes shows and episodes under transactionManager,
     * and the cached copy is read by id through LoadTVSingleTvShowWithEpisodesDaoHelper.
     */
    override suspend fun getFullTvShowDetailsById(id: String, fetch: Boolean): StatefulData<TvShow> = withContext(dispatcherIO) {
        val statefulData = SwitchLoader(
            SingleTvShowMapper,
            FullTvShowByIdApiHelper(
                infoApi, authorizationToken,
                activeProfileId, id
            ),
            UpdateTvShowAndEpisodesDaoHelper(tvShowDao,episodeDao,transactionManager),
            loadDaoHelper = LoadTVSingleTvShowWithEpisodesDaoHelper(
                tvShowDao, id
            ),
            fetch
        ).load()
        return@withContext statefulData
    }

    /**
     * Server-only request for playable media. As with subtitles, the mapper wraps the input
     * episode so the result stays tied to it.
     */
    override suspend fun getEpisodeMedia(episode: Episode): StatefulData<Episode> = withContext(dispatcherIO) {
        val statefulData = ServerLoader(
            TvShowMediaMapper(episode),
            TvShowPlayApiHelper(
                playApi,
                authorizationToken,
                activeProfileId,
                episode
            ),
        ).load()
        return@withContext statefulData
    }

    /**
     * Paged favourites. It differs from the category paging in three ways: it uses
     * TvShowListMapper, a favourites API helper whose sort order comes from orderToQuery(order),
     * and BasePagingItemDaoHelper over tvShowDao with no category key.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType,
    ): Flow<PagingData<TvShow>> {
        // The API helper's arguments are passed by name, so their order here does not need to
        // match its constructor.
        return Pager(
            config = pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                TvShowListMapper,
                pagingApiHelper = TvShowFavoritePagingApiHelper(
                    favoriteApi = favoriteApi,
                    profileId = activeProfileId,
                    token = authorizationToken,
                    order = orderToQuery(order),
                ),
                BasePagingItemDaoHelper(
                    tvShowDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::tvShowRemoteKeysParser
            ),
            pagingSourceFactory = {
                tvShowFavoritePagingItems.load()
            }
        ).flow
    }

    /**
     * Counterpart of clearKeys for episodes: it delegates to episodeDao.clear() on dispatcherIO.
     */
    suspend fun clearEpisodeKeys() = withContext(dispatcherIO){
        episodeDao.clear()
    }
}
