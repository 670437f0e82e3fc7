/*
 * Gives media view models one state holder for an identifiable, playable item: subclasses write to
 * the mutable holder, and observers read it through the read-only type.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.Playable

abstract class AbsMediaViewModel<T>(settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository)
        where T : Identifiable, T : Playable {

    /**
     * Lazy: created on first access from either property.
     */
    protected val _itemLiveData by lazy { MutableStateLiveData<T>() }
    val itemLiveData: StateLiveData<T> get() = _itemLiveData
}
