/*
 * Exposes live TV sort-type and category-change LiveData, plus the sort type stored in the
 * repository.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.MutableLiveData

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.enumes.SortType

import javax.inject.Inject

class SharedLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    val sortTypeLiveData = MutableLiveData<SortType>()
    /**
     * Carries Unit, so observers react to the event itself rather than to a value.
     */
    val categorySetChangeLiveData = MutableLiveData<Unit>()

    /**
     * Read from the repository on every access, so it can differ from the last value posted to
     * sortTypeLiveData.
     */
    val sortType: SortType get() = liveTvRepository.getLiveTvSortType()

}
