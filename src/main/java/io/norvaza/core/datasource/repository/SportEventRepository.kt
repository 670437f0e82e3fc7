/*
 * Serves sport events and their categories by pairing the remote web APIs with the local database
 * DAOs. Each suspend method switches to the IO dispatcher and builds an API helper from the
 * current authorization token and active profile id. It pairs that helper with a mapper and DAO
 * helpers, picks a loader, and returns that loader's load() result; category results are also
 * converted with toStatefulDataWithCategory. The two paged lists use a Paging 3 Pager with a
 * SimpleRemoteMediator that writes pages and remote keys through the transaction manager. Their
 * paging sources come from field-injected helpers.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveSportEventCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.SingleSportEventDownloadMapper
import io.norvaza.core.datasource.mapper.SingleSportEventMapper
import io.norvaza.core.datasource.mapper.SportEventCategoryMapper
import io.norvaza.core.datasource.mapper.SportEventDownloadMediaMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.SportEventMediaMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.helper.SportEventByIdApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventPlayApiHelper
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.mergeSportEvent
import io.norvaza.data.mergeSportEventCategories
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.sportEventRemoteKeysParser
import io.norvaza.data.toSportEventCategory

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * One instance per injection component. sharedPreferenceUtil goes only to AbsRepository, whose
 * getAuthorizationToken, getActiveProfileId and getDispatcherIO every method here relies on.
 * playApi and sportEventCategoryDao are internal, so other code in the same module can reach them.
 */
@Singleton
class SportEventRepository @Inject constructor(

    private val favoriteApi: FavoriteApi,
    private val infoApi: InfoApi,
    internal val playApi: PlayApi,

    private val sportEventAndCrossRefDao: SportEventAndCrossRefDao,
    internal val sportEventCategoryDao: SportEventCategoryAndCrossRefDao,

    private val sportEventDao: SportEventDao,
    private val sportEventDownloadDao: SportEventDownloadDao,

    private val sportEventRemoteKeysDao: SportEventRemoteKeyDao,
    private val transactionManager: ITransactionManager,

    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ItemRepository<SportEvent>, SportEventRepo {

    /**
     * Field-injected after construction, unlike the constructor dependencies. getFavoriteRange's
     * paging source factory reads it when the Pager first needs a source, and reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sportEventFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<SportEvent>

    /**
     * Same field-injection rule as above; getCategoryRange's paging source factory reads it with
     * the requested category.
     */
    @Inject
    lateinit var sportEventPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<SportEvent>


    /**
     * Token and profile id are read on every call, so a profile switch between calls produces a
     * helper for the new profile; fetch is passed through unchanged.
     */
    override suspend fun getCategories(fetch: Boolean) = withContext(getDispatcherIO()) {
        getSportEventCategoriesBySwitchLoader(
            SportEventCategoriesApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            ),
            fetch = fetch
        )
    }

    /**
     * Same path as getCategories except fetch is fixed to false for SwitchLoader.
     */
    override suspend fun getCategoriesForSettings() = withContext(getDispatcherIO()) {
        getSportEventCategoriesBySwitchLoader(
            SportEventCategoriesApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            ), fetch=false
        )
    }

    /**
     * Converts the domain categories with toSportEventCategory and hands them to CacheUpdater over
     * sportEventCategoryDao; no API helper is built, so only local data is touched.
     */
    override suspend fun updateSportEventCategories(categories: List<Category>) =
        withContext(getDispatcherIO()) {
            CacheUpdater(
                UpdateItemsDaoHelper(sportEventCategoryDao)
            ).update(categories.toSportEventCategory())
        }

    /**
     * Only an API helper and mapper are given, with no DAO helper, so nothing is written to or
     * read from the database here.
     */
    suspend fun getSportEventCategoriesPopular() = withContext(getDispatcherIO()) {
        ServerLoader(
            SportEventCategoryMapper,
            SportEventCategoriesPopularApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            )
        ).load().toStatefulDataWithCategory()
    }


    /**
     * Same server call as getSportEventCategoriesPopular, then keeps only categories whose isGenre
     * is true.
     */
    override suspend fun getSportEventsGenres(): StatefulData<List<Category>> =
        withContext(getDispatcherIO()) {
            ServerLoader(
                SportEventCategoryMapper,
                SportEventCategoriesPopularApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId()
                )
            )
                .load()
                .toStatefulDataWithCategory()
                .let {
                    // Rebuilds the wrapper so state and error pass through unchanged. If data is
                    // null the safe call keeps it null rather than an empty list; five categories
                    // with two genres give a two-item list.
                    StatefulData(
                        state = it.state,
                        data = it.data?.filter { category -> category.isGenre },
                        error = it.error
                    )
                }
        }

    /**
     * Shared by getCategories and getCategoriesForSettings, which both pass fetch explicitly. It
     * switches to the IO dispatcher itself, so it stays on IO even if another caller does not.
     */
    private suspend fun getSportEventCategoriesBySwitchLoader(
        apiHelper : ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ) = withContext(getDispatcherIO()) {
        // Saving goes through SaveSportEventCategoryListWithOldStateDaoHelper and reading through
        // LoadAllItemsDaoHelper, both on sportEventCategoryDao, so both public getters share one
        // stored category list.
        SwitchLoader(
            SportEventCategoryMapper,
            apiHelper,
            SaveSportEventCategoryListWithOldStateDaoHelper(sportEventCategoryDao),
            LoadAllItemsDaoHelper(sportEventCategoryDao),
            fetch = fetch
        )
            .load()
            .toStatefulDataWithCategory()
    }

    suspend fun getSportEventCategoriesByMergeLoader(
        fetch: Boolean = true
    ) = withContext(getDispatcherIO()) {
        // Unlike the SwitchLoader path, this one also passes mergeSportEventCategories to combine
        // server and stored category lists.
        MergeLoader(
            SportEventCategoryMapper,
            SportEventCategoriesApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            ),
            SaveSportEventCategoryListWithOldStateDaoHelper(sportEventCategoryDao),
            LoadAllItemsDaoHelper(sportEventCategoryDao),
            ::mergeSportEventCategories,
            fetch = fetch
        ).load().toStatefulDataWithCategory()
    }

    /**
     * offset and limit go only to the API helper; the DAO helpers receive just the dao and
     * category.id, so they get no range. The API side is keyed by category.intId while the
     * database side uses category.id.
     */
    suspend fun getCategorySportEventRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): StatefulData<List<SportEvent>> = withContext(getDispatcherIO()) {
        SwitchLoader(
            SportEventMapper,
            SportEventCategoryItemRangeApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId(),
                id = category.intId,
                offset = offset,
                limit = limit,
            ),
            SaveItemAndCrossReferenceDaoHelper(sportEventAndCrossRefDao, category.id),
            LoadItemsByCategoryDaoHelper(sportEventCategoryDao, category.id),
            fetch = fetch
        ).load()
    }


    /**
     * Not suspend: the token and profile id are captured once when this is called, so the returned
     * flow keeps them for its lifetime. The mediator fetches pages by category.intId and stores
     * items, cross references and remote keys via BasePagingItemByCategoryDaoHelper under
     * category.id.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String
    ): Flow<PagingData<SportEvent>> {

        return Pager(
            pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                mapper = SportEventMapper,
                pagingApiHelper = SportEventCategoryPagingApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    id = category.intId
                ),
                pagingDaoHelper = BasePagingItemByCategoryDaoHelper(
                    category.id,
                    sportEventAndCrossRefDao,
                    sportEventRemoteKeysDao,
                    transactionManager
                ),
                remoteKeysDao = sportEventRemoteKeysDao,
                remoteKeyParserFunction = ::sportEventRemoteKeysParser
            )
        ) {
            // Factory lambda: Pager calls it for every new paging source, for example after
            // invalidation, and each call reads the injected helper again.
            sportEventPagingItemsByCategory.load(category)
        }.flow
    }

    /**
     * Runs sportEventDao.clear() on the IO dispatcher; the remote key DAO is not called here.
     */
    override suspend fun clearKeys() {
        withContext(getDispatcherIO()) {
            sportEventDao.clear()
        }
    }

    /**
     * Wraps the single id in a one-element list for the by-id request and maps the response with
     * SingleSportEventMapper; no DAO helper is involved.
     */
    override suspend fun getSportEventById(id: String) = withContext(getDispatcherIO()) {
        ServerLoader(
            SingleSportEventMapper,
            SportEventByIdApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId(),
                ids = listOf(id)
            )
        ).load()
    }

    /**
     * Writes through sportEventDao via UpdateSingleItemDaoHelper but reads back from
     * sportEventDownloadDao by id, combining the two with mergeSportEvent; fetch goes to
     * MergeLoader.
     */
    override suspend fun getSportEventDownloadById(id: String, fetch: Boolean) =
        withContext(getDispatcherIO()) {
            MergeLoader(
                SingleSportEventDownloadMapper,
                SportEventByIdApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    ids = listOf(id)
                ),
                UpdateSingleItemDaoHelper(sportEventDao),
                LoadSingleItemDaoHelper(sportEventDownloadDao, id),
                ::mergeSportEvent,
                fetch = fetch
            ).load()
        }

    /**
     * Database only: no API helper, token or profile id is used.
     */
    override suspend fun getLocalSportEventById(id: String) = withContext(getDispatcherIO()) {
        CacheLoader(
            LoadSingleItemDaoHelper(sportEventDao, id),
        ).load()
    }

    /**
     * The mapper is built around the passed event, while the request itself carries only
     * sportEvent.id.
     */
    override suspend fun getSportEventMedia(sportEvent: SportEvent) =
        withContext(getDispatcherIO()) {
            ServerLoader(
                SportEventMediaMapper(sportEvent),
                SportEventPlayApiHelper(
                    playApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    sportEvent.id
                )
            ).load()
        }

    /**
     * Same request as getSportEventMedia, but the mapper is built around the downloaded event.
     */
    override suspend fun getSportEventDownloadMedia(sportEvent: SportEventDownload) =
        withContext(getDispatcherIO()) {
            ServerLoader(
                SportEventDownloadMediaMapper(sportEvent),
                SportEventPlayApiHelper(
                    playApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    sportEvent.id
                )
            ).load()
        }


    /**
     * order is turned into a query value by orderToQuery for the API helper only. The DAO helper
     * is not category-scoped and writes into sportEventDao, with keys in the same
     * sportEventRemoteKeysDao the category pager uses.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<SportEvent>> {

        return Pager(
            pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                mapper = SportEventMapper,
                pagingApiHelper = SportEventFavoritePagingApiHelper(
                    favoriteApi,
                    getActiveProfileId(),
                    getAuthorizationToken(),
                    orderToQuery(order)
                ),
                pagingDaoHelper = BasePagingItemDaoHelper(
                    sportEventDao,
                    sportEventRemoteKeysDao,
                    transactionManager
                ),
                remoteKeysDao = sportEventRemoteKeysDao,
                remoteKeyParserFunction = ::sportEventRemoteKeysParser
            )
        ) {
            // Called without arguments, so the local paging source does not depend on order.
            sportEventFavoritePagingItems.load()
        }.flow
    }

    /**
     * Not wrapped in withContext: it returns the DAO's flow directly, and the thread it runs on
     * depends on the DAO and the collector.
     */
    override fun getSportEventDownloadsFlow() =
        sportEventDownloadDao.getAllSportEventDownloadsFlow()

}
