/*
 * Dagger component that builds the fake player graph in FakePlayerScope, combining
 * FakePlayerModule bindings with application bindings from ApplicationMobileProvider, then injects
 * the fragment and service and hands out both view model factories.
 */
package io.norvaza.phonefakeplayer.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreplayer.di.FakePlayerScope
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.ui.FakePlayerFragment
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel

@FakePlayerScope
@Component(modules = [FakePlayerModule::class], dependencies = [ApplicationMobileProvider::class])
interface FakePlayerComponent {

    /**
     * Each created component keeps its own scoped instances, so the fragment and service share
     * objects only if injected from the same component.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): FakePlayerComponent
    }

    fun inject(target: FakePlayerFragment)

    fun inject(target: FakePlayerService)

    fun playerViewModelFactory(): FakePlayerViewModel.Factory

    fun castViewModelFactory(): FakeCastViewModel.Factory

}
