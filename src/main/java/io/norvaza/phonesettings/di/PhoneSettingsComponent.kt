/*
 * Dagger component that takes its bindings from an ApplicationMobileProvider, hands out the
 * settings screen view model factory and injects NewSettingsFragment.
 */
package io.norvaza.phonesettings.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

@Component(dependencies = [ApplicationMobileProvider::class])
interface PhoneSettingsComponent {

    fun phoneSettingsScreenViewModelFactory(): PhoneSettingsScreenViewModel.Factory

    fun inject(target: NewSettingsFragment)

    @Component.Factory
    interface Factory {
        // The provider passed here fills the dependency slot declared in the component annotation.
        fun create(appComponent: ApplicationMobileProvider): PhoneSettingsComponent
    }
}
