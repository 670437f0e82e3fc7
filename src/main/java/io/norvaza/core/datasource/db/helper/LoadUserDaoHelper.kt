/*
 * Builds the user from the first row of getAll, with its info replaced by everything getAllInfo
 * returns.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.User

class LoadUserDaoHelper(private val userDao: UserDao) : LoadDaoHelper<User> {

    /**
     * first() throws when no user row exists.
     */
    override suspend fun load() = userDao.getAll().first().copy(info = userDao.getAllInfo())
}
