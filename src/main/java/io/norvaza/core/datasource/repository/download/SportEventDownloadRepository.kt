/*
 * Gives access to stored sport event download records through one DAO. The load, save, update and
 * delete methods switch to dispatcherIO from AbsRepository. Each wraps a DAO helper in
 * CacheLoader, CacheSaver or CacheUpdater, and the helper picks the DAO operation. The methods
 * that return Flow build cold flows around a DAO call, so each collection runs the query again in
 * the collector's context. The exception is getAllDownloadSportEventsFlow, which hands back the
 * DAO's own flow.
 */
package io.norvaza.core.datasource.repository.download

import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.datasource.db.helper.item.DeleteItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheSaver
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.repository.AbsRepository
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Downloadable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class SportEventDownloadRepository @Inject constructor(
    private val sportEventDownloadDao: SportEventDownloadDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), SportEventDownloadRepo {

    /**
     * Emits once per collection, with no dispatcher switch. For example, rows with statuses
     * SUCCESS, FAILED and another value give a list of two.
     */
    fun getUnfinishedSportEvents(): Flow<List<SportEventDownload>> =
        flow {
            // Every row is loaded and then filtered in memory, so any status except SUCCESS counts
            // as unfinished.
            val unfinishedSportEvents = sportEventDownloadDao.getAll().filter {
                it.status != Downloadable.Status.SUCCESS
            }
            emit(unfinishedSportEvents)
        }

    suspend fun getSportEventDownloads() = withContext(dispatcherIO) {
        CacheLoader(LoadAllItemsDaoHelper(sportEventDownloadDao)).load()
    }

    suspend fun deleteSportEventDownloads(sportEvents: List<SportEventDownload>) =
        withContext(dispatcherIO) {
            // Deletion reuses CacheUpdater; DeleteItemsDaoHelper is what makes this a delete.
            CacheUpdater(DeleteItemsDaoHelper(sportEventDownloadDao)).update(sportEvents)
        }

    override suspend fun saveSportEventDownload(sportEvent: SportEventDownload) =
        withContext(dispatcherIO) {
            CacheSaver(SaveSingleItemDaoHelper(sportEventDownloadDao)).save(sportEvent)
        }

    override suspend fun updateSportEventDownload(sportEvent: SportEventDownload) =
        withContext(dispatcherIO) {
            CacheUpdater(UpdateSingleItemDaoHelper(sportEventDownloadDao)).update(sportEvent)
        }

    override suspend fun updateSportEventsDownload(sportEvents: List<SportEventDownload>) =
        withContext(dispatcherIO) {
            CacheUpdater(UpdateItemsDaoHelper(sportEventDownloadDao)).update(sportEvents)
        }

    override fun getSportEventsByIds(ids: List<String>): Flow<List<SportEventDownload>> =
        flow {
            // The result comes from the DAO query as returned, with no reordering here.
            emit(sportEventDownloadDao.getSportEventByIds(ids))
        }


    /**
     * Unlike the cold flows, this returns the DAO flow unchanged.
     */
    override fun getAllDownloadSportEventsFlow() = sportEventDownloadDao.getAllSportEventDownloadsFlow()

    /**
     * Emits one full snapshot each time it is collected, then completes.
     */
    override fun getAllDownloadSportEventsColdFlow(): Flow<List<SportEventDownload>> {
        return flow {
            emit(sportEventDownloadDao.getAll())
        }
    }
}
