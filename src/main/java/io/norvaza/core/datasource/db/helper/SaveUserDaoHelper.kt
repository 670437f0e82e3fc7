/*
 * Saves a user in two steps: the User itself through insert, then its info object through
 * insertInfo.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.User

class SaveUserDaoHelper(
    private val userDao: UserDao
) : SaveDaoHelper<User> {

    override suspend fun save(data: User) {
        userDao.insert(data)
        userDao.insertInfo(data.info)
    }
}
