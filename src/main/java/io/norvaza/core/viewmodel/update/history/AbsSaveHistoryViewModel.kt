/*
 * Base class for view models that save an item's watch history. saveHistory passes _updateEvent
 * and a block to launchWithSubscription, and that block calls the subclass's suspend
 * requestSavingHistory.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveEvent
import io.norvaza.core.statelivedata.livedata.StateLiveEvent
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.interfaces.playable.PlayableVod

abstract class AbsSaveHistoryViewModel<T : PlayableVod>(
    protected val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * The mutable event stays private so only this class feeds it, while observers get the
     * read-only updateEvent.
     */
    private val _updateEvent = MutableStateLiveEvent<T>()
    val updateEvent: StateLiveEvent<T> = _updateEvent

    fun saveHistory(item: T) {
        launchWithSubscription(_updateEvent) {
            requestSavingHistory(item)
        }
    }

    /**
     * Subclasses perform the repository write and return its StatefulData result.
     */
    protected abstract suspend fun requestSavingHistory(item: T): StatefulData<T>
}
