/*
 * Room access to the single stored user.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.data.entity.user.User

@Dao
interface UserDao : BaseInsertDao<User> {

    /**
     * Returns null when the user table is empty.
     */
    @Query("SELECT * FROM user")
    suspend fun get(): User?
}
