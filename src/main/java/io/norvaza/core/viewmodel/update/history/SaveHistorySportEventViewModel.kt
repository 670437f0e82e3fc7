/*
 * Saves history for a SportEvent. requestSavingHistory delegates directly to
 * historyRepository.updateProgress and returns its StatefulData result, leaving the item unchanged
 * before the write happens.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent

import javax.inject.Inject

class SaveHistorySportEventViewModel @Inject constructor(
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<SportEvent>(historyRepository, settingsRepository) {

    override suspend fun requestSavingHistory(item: SportEvent): StatefulData<SportEvent> {
        return historyRepository.updateProgress(item)
    }
}
