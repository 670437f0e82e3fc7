/*
 * Provides live TV channels, their categories and playback media, combining server calls with a
 * local database cache. Category, channel-by-id and channel-range reads build loaders from an API
 * helper, a mapper and DAO save/load helpers on the IO dispatcher, and return StatefulData. Paged
 * lists give Paging 3 Pagers whose source reads the database while a remote mediator fetches
 * pages, stores them and keeps remote keys. Each server request carries the current authorization
 * token and active profile id, read when the call is made. The user's sort choice is stored in
 * shared preferences.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveLiveTvCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.LiveTvCategoryMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.LiveTvMediaMapper
import io.norvaza.core.datasource.mapper.SingleLiveTvResponse
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.helper.LiveTvByIdApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvPlayApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.liveTvRemoteKeysParser
import io.norvaza.data.mergeLiveTvCategories
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toLiveTvCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The DAOs and APIs come through the constructor and are shared by every loader built here. The
 * profile id and token come from AbsRepository and are read again on each call, so a profile
 * switch affects only requests built after it.
 */
class LiveTvRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val playApi: PlayApi,
    private val favoriteApi: FavoriteApi,
    private val liveTvAndCrossRefDao: LiveTvAndCrossRefDao,
    private val liveTvCategoryDao: LiveTvCategoryAndCrossRefDao,
    private val liveTvDao: LiveTvDao,
    private val liveTvRemoteKeyDao: LiveTvRemoteKeyDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil),
    ComplexItemRepository<LiveTv>,
    LiveTvRepo {

    /**
     * Field-injected, so it is set only after construction. Any paging source factory that runs
     * before injection throws UninitializedPropertyAccessException. Both category pagers read
     * their database pages through it.
     */
    @Inject
    lateinit var liveTvPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<LiveTv>

    /**
     * Supplies the database paging source for favorites. Like the field above, it must be injected
     * before getFavoriteRange is collected.
     */
    @Inject
    lateinit var liveTvFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<LiveTv>

    /**
     * Shares its loading path with getLiveTvCategoriesPopular. Only the API helper differs, so
     * both write to and read from the same live TV category tables.
     */
    override suspend fun getLiveTvCategories(
        fetch: Boolean,
    ): StatefulData<List<Category>> = withContext(getDispatcherIO()) {
        getLiveTvCategoriesBySwitchLoader(
            LiveTvCategoriesApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            ),
            fetch
        )
    }

    /**
     * Defaults fetch to true, unlike the overridden getLiveTvCategories, which makes callers pass
     * it.
     */
    suspend fun getLiveTvCategoriesPopular(
        fetch: Boolean = true,
    ): StatefulData<List<Category>> = withContext(getDispatcherIO()) {
        getLiveTvCategoriesBySwitchLoader(
            LiveTvCategoriesPopularApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId()
            ),
            fetch
        )
    }

    /**
     * Uses a ServerLoader with no DAO helpers, so this result never touches the category cache. It
     * reuses the popular-categories endpoint and keeps only the genre entries.
     */
    override suspend fun getLiveTvsGenres(): StatefulData<List<Category>> =
        withContext(getDispatcherIO()) {
            val loader = ServerLoader(
                LiveTvCategoryMapper,
                LiveTvCategoriesPopularApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId()
                )
            )
            val data = loader.load().toStatefulDataWithCategory()
            // State and error pass through unchanged. If data is null, the filtered list is null
            // too. For example, 6 categories of which 2 have isGenre give a list of 2.
            StatefulData(data.state, data.data?.filter { it.isGenre }, data.error)
        }

    /**
     * Switches to the IO dispatcher itself, so it stays correct whatever the caller's context. The
     * fetch flag is handed to SwitchLoader, which also gets the cache save and load helpers and
     * therefore makes the choice between server and database.
     */
    private suspend fun getLiveTvCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true,
    ): StatefulData<List<Category>> =
        withContext(getDispatcherIO()) {
            val loader = SwitchLoader(
                LiveTvCategoryMapper,
                apiHelper,
                SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
                LoadAllItemsDaoHelper(liveTvCategoryDao),
                fetch
            )
            loader.load().toStatefulDataWithCategory()
        }

    suspend fun getLiveTvCategoriesByMergeLoader(
        fetch: Boolean = true,
    ): StatefulData<List<Category>> = withContext(getDispatcherIO()) {
        // Unlike SwitchLoader, MergeLoader also gets mergeLiveTvCategories, which combines the
        // fetched category list with the stored one. Its arguments match getCategories exactly.
        val loader =
            MergeLoader(
                mapper = LiveTvCategoryMapper,
                apiHelper = LiveTvCategoriesApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId()
                ),
                saveDaoHelper = SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
                loadDaoHelper = LoadAllItemsDaoHelper(liveTvCategoryDao),
                mergeFunction = ::mergeLiveTvCategories,
                fetch = fetch
            )
        loader.load().toStatefulDataWithCategory()
    }

    override suspend fun updateLiveTvCategories(
        categories: List<Category>,
    ): StatefulData<*> = withContext(getDispatcherIO()) {
        // Converts to live TV category entities first because the update goes through the category
        // DAO. The result's state reports how the database write went.
        val updater = CacheUpdater(UpdateItemsDaoHelper(liveTvCategoryDao))
        updater.update(categories.toLiveTvCategory())
    }

    /**
     * Offset and limit go to the server helper in that order. The server request is keyed by
     * category.intId, while the cache save and load use category.id. Stored channels are
     * cross-referenced to that category, so the database branch returns only that category's
     * channels.
     */
    suspend fun getCategoryLiveTvRange(
        category: Category,
        limit: Int,
        offset: Int,
        sortType: SortType,
        fetch: Boolean = true
    ): StatefulData<List<LiveTv>> = withContext(getDispatcherIO()) {
        val loader = SwitchLoader(
            LiveTvMapper,
            LiveTvCategoryItemRangeApiHelper(
                infoApi,
                getAuthorizationToken(),
                getActiveProfileId(),
                category.intId,
                offset,
                limit,
                sortTypeToQuery(sortType)
            ),
            SaveItemAndCrossReferenceDaoHelper(liveTvAndCrossRefDao, category.id),
            LoadItemsByCategoryDaoHelper(liveTvCategoryDao, category.id),
            fetch
        )
        loader.load()
    }

    /**
     * Writes through the channel DAO, not the category DAO. Each item is copied before the update,
     * so the caller's list keeps its original values.
     */
    suspend fun updateCurrentPrograms(
        liveTvs: List<LiveTv>,
    ): StatefulData<*> = withContext(getDispatcherIO()) {
        val updater = CacheUpdater(UpdateItemsDaoHelper(liveTvDao))
        updater.update(liveTvs.map {
            // The current program's title is stored as the now-program title; none gives an
            // empty string.
            it.copy(nowProgramTitle = it.subtitle ?: "")
        })
    }

    override suspend fun getLiveTvById(
        id: String,
        fetch: Boolean,
    ): StatefulData<LiveTv> =
        withContext(getDispatcherIO()) {
            // The single id is wrapped in a one-element list for the by-id endpoint.
            // SingleLiveTvResponse maps that list response to one LiveTv, which is saved, and
            // later read, by the same id.
            val loader = SwitchLoader(
                SingleLiveTvResponse,
                LiveTvByIdApiHelper(
                    infoApi,
                    getAuthorizationToken(),
                    getActiveProfileId(),
                    listOf(id)
                ),
                SaveSingleItemDaoHelper(liveTvDao),
                LoadSingleItemDaoHelper(liveTvDao, id),
                fetch
            )
            loader.load()
        }

    override suspend fun getLiveTvMedia(
        liveTv: LiveTv,
    ): StatefulData<LiveTv> = withContext(getDispatcherIO()) {
        // Playback data always comes from the server and is never cached here. The mapper gets the
        // original liveTv, so the result is built from that channel together with the play
        // response.
        val loader = ServerLoader(
            LiveTvMediaMapper(liveTv),
            LiveTvPlayApiHelper(
                playApi,
                getAuthorizationToken(),
                getActiveProfileId(),
                liveTv.id
            )
        )
        loader.load()
    }

    fun setLiveTvSortType(
        value: SortType
    ) {
        // Stores the enum under a fixed key that getLiveTvSortType reads back.
        getSharedPreferenceUtil().insertObject(LIVETV_SORT_TYPE_ID, value, true)
    }

    fun getLiveTvSortType(): SortType {
        val res: SortType? =
            getSharedPreferenceUtil().loadObject(LIVETV_SORT_TYPE_ID, SortType::class.java)
        // Falls back to ascending when no value has been stored yet.
        return res ?: SortType.ASC
    }

    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String,
    ): Flow<PagingData<LiveTv>> {
        // The opt-in is needed because Pager's remoteMediator parameter is an experimental Paging
        // API. Paging calls the source factory again for each new PagingSource after invalidation,
        // so every call asks the helper for a fresh source for the category.
        @OptIn(ExperimentalPagingApi::class)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = { liveTvPagingItemsByCategory.load(category) },
            remoteMediator = SimpleRemoteMediator(
                LiveTvMapper, LiveTvCategoryPagingApiHelper(
                    infoApi,
                    getActiveProfileId(),
                    getAuthorizationToken(),
                    category.intId,
                    sortTypeToQuery(sortType)
                ), BasePagingItemByCategoryDaoHelper(
                    category.id,
                    liveTvAndCrossRefDao, liveTvRemoteKeyDao, transactionManager
                ), liveTvRemoteKeyDao, ::liveTvRemoteKeysParser
            )
        )
        // The returned flow is cold. No database or network work starts until it is collected.
        return pager.flow
    }

    /**
     * Clears the cached live TV entries.
     */
    override suspend fun clearKeys(): Unit = withContext(getDispatcherIO()) {
        // Only the channel table is cleared; the remote key DAO and category tables are not
        // touched here.
        liveTvDao.clear()
    }

    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
        useLangLimits: String,
    ): Flow<PagingData<LiveTv>> {
        // Matches getCategoryRange except that it uses ComplexRemoteMediator in place of
        // SimpleRemoteMediator. The API, DAO helper and remote-key parsing are the same.
        @OptIn(ExperimentalPagingApi::class)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = { liveTvPagingItemsByCategory.load(category) },
            remoteMediator = ComplexRemoteMediator(
                LiveTvMapper, LiveTvCategoryPagingApiHelper(
                    infoApi,
                    getActiveProfileId(),
                    getAuthorizationToken(),
                    category.intId,
                    sortTypeToQuery(sortType)
                ), BasePagingItemByCategoryDaoHelper(
                    category.id,
                    liveTvAndCrossRefDao, liveTvRemoteKeyDao, transactionManager
                ), liveTvRemoteKeyDao, ::liveTvRemoteKeysParser
            )
        )
        return pager.flow
    }

    /**
     * This interface implementation builds the same MergeLoader as
     * getLiveTvCategoriesByMergeLoader. Changes to category merging must be made in both places to
     * keep them in line.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        withContext(getDispatcherIO()) {
            val loader =
                MergeLoader(
                    mapper = LiveTvCategoryMapper,
                    apiHelper = LiveTvCategoriesApiHelper(
                        infoApi,
                        getAuthorizationToken(),
                        getActiveProfileId()
                    ),
                    saveDaoHelper = SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
                    loadDaoHelper = LoadAllItemsDaoHelper(liveTvCategoryDao),
                    mergeFunction = ::mergeLiveTvCategories,
                    fetch = fetch
                )
            loader.load().toStatefulDataWithCategory()
        }

    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType,
    ): Flow<PagingData<LiveTv>> {
        // Favorites have no category. Both the paging source and BasePagingItemDaoHelper work on
        // the plain channel table, with no cross references. Both order and sortType are converted
        // into query values for the favorites endpoint.
        @OptIn(ExperimentalPagingApi::class)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = { liveTvFavoritePagingItems.load() },
            remoteMediator = SimpleRemoteMediator(
                LiveTvMapper, LiveTvFavoritePagingApiHelper(
                    favoriteApi,
                    getActiveProfileId(),
                    getAuthorizationToken(),
                    orderToQuery(order),
                    sortTypeToQuery(sortType)
                ),
                BasePagingItemDaoHelper(
                    liveTvDao,
                    liveTvRemoteKeyDao,
                    transactionManager
                ),
                liveTvRemoteKeyDao,
                ::liveTvRemoteKeysParser
            )
        )
        return pager.flow
    }

    companion object {
        /**
         * Preference key for the live TV sort type. Renaming it makes earlier saved choices fall
         * back to ascending.
         */
        private const val LIVETV_SORT_TYPE_ID = "LIVETV_SORT_TYPE_ID"
    }
}
