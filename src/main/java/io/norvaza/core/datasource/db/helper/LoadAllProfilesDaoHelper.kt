/*
 * Load helper that returns the list of profiles that ProfileDao.getAll gives back.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.profile.Profile

class LoadAllProfilesDaoHelper(private val profileDao: ProfileDao) : LoadDaoHelper<List<Profile>> {
    override suspend fun load(): List<Profile> {
        val profiles = profileDao.getAll()
        // An empty result is replaced by emptyList(), so the caller sees an empty list either way.
        return profiles.ifEmpty { emptyList() }
    }
}
