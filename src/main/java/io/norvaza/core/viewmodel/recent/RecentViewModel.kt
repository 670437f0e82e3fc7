/*
 * Offers one action that clears all recent entries through the repository it stores;
 * settingsRepository is only handed to AbsViewModel.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import javax.inject.Inject

class RecentViewModel @Inject constructor(
    private val recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    fun clearAllRecent() = launchWithErrorHandler {
        recentRepository.clearAllRecent()
    }

}
