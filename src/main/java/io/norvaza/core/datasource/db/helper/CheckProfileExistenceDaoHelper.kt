/*
 * Load helper that asks ProfileDao whether the profile with the id fixed at construction still
 * exists, running the query again on each load.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class CheckProfileExistenceDaoHelper(private val profileDao: ProfileDao, private val id: Int) : LoadDaoHelper<Boolean> {
    override suspend fun load(): Boolean {
        return profileDao.checkSelectedProfileStillExist(id)
    }
}
