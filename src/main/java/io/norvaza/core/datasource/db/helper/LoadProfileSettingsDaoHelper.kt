/*
 * Load helper that reads the settings of the profile with the fixed id, and falls back to a
 * ProfileSettings built from six nulls and two false flags when the stored settings are null.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.profile.Profile

class LoadProfileSettingsDaoHelper(private val profileDao: ProfileDao, private val id: Int) : LoadDaoHelper<Profile.ProfileSettings> {
    override suspend fun load(): Profile.ProfileSettings {
        return profileDao.getProfile(id).settings ?: Profile.ProfileSettings(null, null, null, null, null, null, false, false)
    }
}
