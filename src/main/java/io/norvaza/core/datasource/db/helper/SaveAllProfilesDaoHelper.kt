/*
 * Saves a list of profiles by passing it whole to the profile DAO's updateProfilesCache and
 * returning whatever that call returns.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.profile.Profile

class SaveAllProfilesDaoHelper(
    private val profileDao: ProfileDao
) : SaveDaoHelper<List<Profile>> {

    override suspend fun save(data: List<Profile>) = profileDao.updateProfilesCache(data)
}
