/*
 * A Dagger component that builds the live-player graph from LivePlayerModule and from the
 * provision methods of ApplicationMobileProvider, which is its only other source of bindings. It
 * injects into the service and both player fragments and exposes five view-model factories.
 * Because the component carries LivePlayerScope, each scoped binding is created once per component
 * instance, so everything injected from one instance shares the same players.
 */
package io.norvaza.phoneliveplayer.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.ui.LivePlayerFragment
import io.norvaza.phoneliveplayer.ui.LiveVLCPlayerFragment
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideViewModel

@LivePlayerScope
@Component(
    modules = [LivePlayerModule::class],
    dependencies = [ApplicationMobileProvider::class]
)
interface LivePlayerComponent {
    fun inject(service: LivePlayerService)

    fun inject(livePlayerFragment: LivePlayerFragment)

    fun inject(livePlayerFragment: LiveVLCPlayerFragment)

    fun playerViewModelFactory(): LivePlayerViewModel.Factory

    fun mediaViewModelFactory(): LiveMediaViewModel.Factory

    fun playerTvGuideViewModelFactory(): PlayerTvGuideViewModel.Factory

    fun castViewModelFactory(): LiveCastViewModel.Factory

    fun vlcViewModelFactory(): LiveVLCPlayerViewModel.Factory

    /**
     * The component can only be built by passing an ApplicationMobileProvider. Bindings the module
     * needs but does not provide, such as Context and SettingsRepo, must come from it.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): LivePlayerComponent
    }
}
