/*
 * Room access to cached profiles. Callers observe the list as a Flow or read one profile by
 * userId. They can also check whether a remembered selection still exists, set a profile's
 * auto-start channel, and swap the whole cache in one transaction.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.data.entity.profile.Profile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao : BaseDownloadDao<Profile>, BaseClearAllDao {
    /**
     * get all Profiles as Flow
     */
    @Query("SELECT * FROM Profile")
    fun getAllProfileFlow(): Flow<List<Profile>>

    /**
     * get Profile item by Id.
     */
    @Query("SELECT * FROM Profile WHERE userId =:id")
    suspend fun getProfile(id: Int): Profile

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false. A missing id gives false rather than
     * an error.
     */
    @Query("SELECT CASE WHEN EXISTS (SELECT * FROM Profile WHERE userId = :id) THEN 1 ELSE 0 END AS item_exists")
    suspend fun checkSelectedProfileStillExist(id: Int): Boolean

    /**
     * get all Profiles stored in the database
     */
    @Query("SELECT * FROM Profile")
    override suspend fun getAll(): List<Profile>

    @Query("UPDATE Profile SET autoStartLiveTv = :autoStartLiveTvId WHERE userId = :id")
    suspend fun updateAutoStartLiveTv(id: Int, autoStartLiveTvId: String?)

    /**
     * Clear runs before insert within one transaction. If the insert fails, the delete is rolled
     * back and the old profiles stay.
     */
    @Transaction
    suspend fun updateProfilesCache(profiles: List<Profile>) {
        clear()
        insert(profiles)
    }

    /**
     * delete all the profiles stored in the database
     */
    @Transaction
    @Query("DELETE FROM Profile")
    override suspend fun clear()
}
