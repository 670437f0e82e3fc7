/*
 * Base view model that holds the settings repository and a field-injected Dispatchers.
 * dispatcherIO reads dispatcher.io on every access, so it fails if injection has not happened yet.
 */
package io.norvaza.core.viewmodel.base

import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.utils.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

abstract class AbsViewModel(val settingsRepository: SettingsRepo) : ViewModel() {

    @Inject
    lateinit var dispatcher: Dispatchers

    protected val dispatcherIO: CoroutineDispatcher
        get() = dispatcher.io
}
