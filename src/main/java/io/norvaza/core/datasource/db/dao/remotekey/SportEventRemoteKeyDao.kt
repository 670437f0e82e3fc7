/*
 * Room DAO for sport_event_key rows: get reads one key by id and returns null when none is stored,
 * while inserting comes from BaseInsertDao.
 */
package io.norvaza.core.datasource.db.dao.remotekey

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.data.entity.key.SportEventRemoteKey

@Dao
interface SportEventRemoteKeyDao : BaseLoadSingleItemDao<SportEventRemoteKey>, BaseInsertDao<SportEventRemoteKey> {

    @Query(value = "SELECT * FROM sport_event_key WHERE id = :id")
    override suspend fun get(id: String): SportEventRemoteKey?
}
