package io.norvaza.core.paging3.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.data.entity.key.RemoteKey
import io.norvaza.data.interfaces.Identifiable

/**
 * A [SimpleRemoteMediator] for one category among many that share the item and cross-ref tables:
 * a refresh keeps the stored rows, since clearing them would drop the other categories' items too.
 * Pages are written over the old rows as they arrive.
 */
@ExperimentalPagingApi
class ComplexRemoteMediator<Request, Result : Identifiable, RK : RemoteKey>(
    mapper: Mapper<Request, List<Result>>,
    pagingApiHelper: PagingApiHelper<Request>,
    pagingDaoHelper: PagingItemDaoHelper<Result, RK>,
    remoteKeysDao: BaseLoadSingleItemDao<RK>,
    remoteKeyParserFunction: (List<Result>, prevKey: Int?, nextKey: Int?) -> List<RK>,
) : SimpleRemoteMediator<Request, Result, RK>(mapper, pagingApiHelper, pagingDaoHelper, remoteKeysDao, remoteKeyParserFunction) {

    override suspend fun clearCache(loadType: LoadType) = Unit
}
