/*
 * Load helper that returns ProfileDao.getProfile for the id fixed at construction, reading again
 * on each load.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.profile.Profile

class LoadSingleProfileDaoHelper(private val profileDao: ProfileDao, private val id: Int) : LoadDaoHelper<Profile> {
    override suspend fun load(): Profile {
        return profileDao.getProfile(id)
    }
}
