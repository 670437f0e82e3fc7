package io.norvaza.core.di.viewmodel

import androidx.lifecycle.ViewModel

import javax.inject.Provider

/**
 * Exposes the view model multibinding, so feature components can build an AppViewModelFactory.
 */
interface ViewModelsMapProvider {
    val viewModelMap: Map<Class<out ViewModel>, Provider<ViewModel>>
}
