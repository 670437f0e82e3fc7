package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent

import javax.inject.Inject

class DetailsSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) :
    AbsDetailsViewModel<SportEvent>(settingsRepository) {
    /**
     * Passes id and fetch through unchanged. The repository's StatefulData is returned as is for
     * the base class to handle.
     */
    override suspend fun requestUpdate(id: String, fetch: Boolean): StatefulData<SportEvent> =
        sportEventRepository.getSportEventById(id, fetch)
}
