/*
 * Loads the user by delegating to UserDao.get(), which takes no id, and returns its result
 * unchanged.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.user.User

class LoadSingleUserDaoHelper(private val userDao: UserDao) : LoadDaoHelper<User> {
    override suspend fun load() = userDao.get()
}
