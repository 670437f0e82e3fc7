/*
 * Room DAO for movie_key rows: get reads one key by id and returns null when none is stored;
 * inserting comes from BaseInsertDao.
 */
package io.norvaza.core.datasource.db.dao.remotekey

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.data.entity.key.MovieRemoteKey

@Dao
interface MovieRemoteKeyDao : BaseLoadSingleItemDao<MovieRemoteKey>, BaseInsertDao<MovieRemoteKey> {

    @Query("SELECT * FROM movie_key WHERE id = :id")
    override suspend fun get(id: String): MovieRemoteKey?
}
