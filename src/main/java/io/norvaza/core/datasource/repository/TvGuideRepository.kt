/*
 * Builds the TV guide's channel and programme data from the web service, either as Paging 3 flows
 * for a category or for favourites, or as one list gathered by driving the same paging source by
 * hand. Each path wraps a range helper, chosen by category or favourites, inside
 * TvGuideNewPagingApiHelper and NewTvGuidePagingSource. Single-channel programme lookups go
 * through SwitchLoader on the IO dispatcher. Sort choices live in shared preferences, and the
 * profile id and token are read whenever a source is built.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.helper.UpdateLiveTvEpgsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.EpgByIdsMapper
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.helper.EpgByIdHelper
import io.norvaza.core.datasource.ws.helper.TvGuideFavoriteRangePagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvGuideItemRangePagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvGuideNewPagingApiHelper
import io.norvaza.core.paging3.pagingsource.NewTvGuidePagingSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class TvGuideRepository @Inject constructor(
    private val epgApi: EpgApi,
    private val infoApi: InfoApi,
    private val favoriteApi: FavoriteApi,
    private val liveTvDao: LiveTvDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), TvGuideRepo {

    fun getTvGuideData(category: Category, sortType: SortType, pagingConfig: PagingConfig): Flow<PagingData<LiveTv>> {
        // Pager calls this factory for every new paging generation, so each refresh gets a fresh
        // source and reads the profile id, token and category id current at that moment.
        return Pager(pagingConfig) {
            NewTvGuidePagingSource(
                TvGuideNewPagingApiHelper(
                    TvGuideItemRangePagingApiHelper(
                        infoApi,
                        activeProfileId,
                        authorizationToken,
                        category.intId,
                        sortTypeToQuery(sortType)
                    )
                )
            )
        }.flow
    }

    fun getFavoriteTvGuideData(pagingConfig: PagingConfig, sortType: SortType): Flow<PagingData<LiveTv>> {
        // The favourite order is read from preferences each time the factory runs, so a changed
        // order applies on the next refresh, while sortType stays fixed for the life of this flow.
        return Pager(pagingConfig) {
            NewTvGuidePagingSource(
                TvGuideNewPagingApiHelper(
                    TvGuideFavoriteRangePagingApiHelper(
                        favoriteApi,
                        activeProfileId,
                        authorizationToken,
                        orderToQuery(favoriteLiveTvOrder),
                        sortTypeToQuery(sortType)
                    )
                )
            )
        }.flow
    }

    /**
     * Every channel of the guide, with their programmes, for the TV guide grid, loaded [limit] a
     * page: a category's, or the favourites' when [category] is null.
     */
    suspend fun getTvGuideList(category: Category?, sortType: SortType, limit: Int): StatefulData<List<LiveTv>> {
        // A null category selects the favourites helper, keyed by the stored favourite order,
        // instead of the category's item range.
        val apiHelper = category?.let {
            TvGuideItemRangePagingApiHelper(infoApi, activeProfileId, authorizationToken, it.intId, sortTypeToQuery(sortType))
        } ?: TvGuideFavoriteRangePagingApiHelper(favoriteApi, activeProfileId, authorizationToken, orderToQuery(favoriteLiveTvOrder), sortTypeToQuery(sortType))
        val source = NewTvGuidePagingSource(TvGuideNewPagingApiHelper(apiHelper))
        val channels = mutableListOf<LiveTv>()
        var key: Int? = null
        do {
            // The first pass has no key and sends Refresh; later passes send Append with the
            // previous page's nextKey, each asking for limit items.
            val params: PagingSource.LoadParams<Int> = key?.let { PagingSource.LoadParams.Append(it, limit, false) } ?: PagingSource.LoadParams.Refresh(null, limit, false)
            // Pages accumulate until nextKey is null, so three pages whose third has a null
            // nextKey give one list of all three pages' items. An Error drops what was gathered
            // and returns the error. Invalid clears the key, which ends the loop and returns the
            // pages collected so far as success.
            when (val result = source.load(params)) {
                is PagingSource.LoadResult.Page -> {
                    channels += result.data
                    key = result.nextKey
                }
                is PagingSource.LoadResult.Error -> return StatefulData.error(DataErrorType.UnknownError(result.throwable))
                is PagingSource.LoadResult.Invalid -> key = null
            }
        } while (key != null)
        return StatefulData.success(channels)
    }

    override suspend fun getEpgById(id: String, fetch: Boolean): StatefulData<LiveTv> {
        // Looks up a one-element id list and keeps its state and error, taking the first channel,
        // or null when the list is empty or absent.
        return getEpgByIds(listOf(id), fetch).run {
            StatefulData(state, data?.firstOrNull(), error)
        }
    }

    private suspend fun getEpgByIds(ids: List<String>, fetch: Boolean = true): StatefulData<List<LiveTv>> =
        withContext(dispatcherIO) {
            SwitchLoader(
                EpgByIdsMapper,
                EpgByIdHelper(epgApi, authorizationToken, activeProfileId, ids),
                UpdateLiveTvEpgsDaoHelper(liveTvDao),
                LoadItemsDaoHelper(liveTvDao, ids),
                fetch
            ).load()
        }

    /**
     * Falls back to ALPHABET when nothing is stored under its key.
     */
    private var favoriteLiveTvOrder: SortOrders
        get() = sharedPreferenceUtil.loadObject(CHANNELS_ORDER_ID, SortOrders::class.java)
            ?: SortOrders.ALPHABET
        set(value) = sharedPreferenceUtil.insertObject(CHANNELS_ORDER_ID, value, true)

    /**
     * Defaults to ASC and has its own key, so it and myTvGuideSortType change independently.
     */
    var tvGuideSortType: SortType
        get() = sharedPreferenceUtil.loadObject(TV_GUIDE_SORT_TYPE_ID, SortType::class.java)
            ?: SortType.ASC
        set(value) = sharedPreferenceUtil.insertObject(TV_GUIDE_SORT_TYPE_ID, value, true)

    var myTvGuideSortType: SortType
        get() = sharedPreferenceUtil.loadObject(MY_TV_GUIDE_SORT_TYPE_ID, SortType::class.java)
            ?: SortType.ASC
        set(value) = sharedPreferenceUtil.insertObject(MY_TV_GUIDE_SORT_TYPE_ID, value, true)

    /**
     * These are preference keys, so renaming one leaves values saved under the old key unread.
     */
    companion object {
        private const val CHANNELS_ORDER_ID = "CHANNELS_ORDER_ID"
        private const val TV_GUIDE_SORT_TYPE_ID = "TV_GUIDE_SORT_TYPE_ID"
        private const val MY_TV_GUIDE_SORT_TYPE_ID = "MY_TV_GUIDE_SORT_TYPE_ID"
    }

}
