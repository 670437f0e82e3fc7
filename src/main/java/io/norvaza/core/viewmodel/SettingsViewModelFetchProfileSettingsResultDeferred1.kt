package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.profile.Profile

/**
 * Returns the repository result unchanged, including its state.
 */
private suspend fun SettingsViewModel.profileSettingsResult(): StatefulData<Profile.ProfileSettings> {
    return settingsRepository.getProfileSettings()
}
