package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Language

/**
 * Returns the repository language result unchanged, state included.
 */
private suspend fun SettingsViewModel.availableLanguagesResult(): StatefulData<List<Language>> {
    return settingsRepository.getAvailableLanguages()
}
