package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.data.entity.SportEvent

import javax.inject.Inject

class DetailsSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) :
    AbsDetailsViewModel<SportEvent>(settingsRepository) {
    /**
     * Loads the event by id; the details state holds no sport event, so nothing is emitted.
     */
    override suspend fun requestUpdate(id: String, fetch: Boolean) {
        sportEventRepository.getSportEventById(id)
    }
}
