/*
 * Declares a Dagger component whose bindings come from the ApplicationMobileProvider given to its
 * factory; it injects fields into LinkActivity and supplies the FakeScreenViewModel factory.
 */
package io.norvaza.phonefakescreen.di

import dagger.Component

import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel
import io.norvaza.phonefakescreen.ui.activity.LinkActivity

@Component(dependencies = [ApplicationMobileProvider::class])
interface FakeScreenComponent {

    fun inject(activity: LinkActivity)

    fun fakeScreenViewModelFactory(): FakeScreenViewModel.Factory

    @Component.Factory
    interface Factory {
        fun create(appProvider: ApplicationMobileProvider): FakeScreenComponent
    }
}
