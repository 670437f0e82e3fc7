/*
 * Saves history for a Movie. requestSavingHistory hands the item straight to
 * historyRepository.updateProgress and returns that call's StatefulData, with no extra preparation
 * of the movie beforehand.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.movie.Movie

import javax.inject.Inject

class SaveHistoryMovieViewModel @Inject constructor(
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<Movie>(historyRepository, settingsRepository) {

    override suspend fun requestSavingHistory(item: Movie): StatefulData<Movie> {
        return historyRepository.updateProgress(item)
    }
}
