/*
 * Dagger component that builds the sport player's objects from the application-level
 * ApplicationMobileProvider plus SportPlayerModule, and hands them out in two ways: field
 * injection into the two player fragments and the playback service, and getters for the view-model
 * factories. Since it is @SportPlayerScope, each scoped provider yields one instance per
 * component, so callers that use the same component share the same player objects.
 */
package io.norvaza.phonesportplayer.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.ui.SportPlayerFragment
import io.norvaza.phonesportplayer.ui.SportVLCPlayerFragment
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel

@SportPlayerScope
@Component(
    dependencies = [ApplicationMobileProvider::class],
    modules = [
        SportPlayerModule::class
    ]
)
interface SportPlayerComponent {

    @Component.Factory
    interface Factory {

        /**
         * The caller must pass the app-level provider; it supplies the Context and SettingsRepo
         * that SportPlayerModule needs.
         */
        fun create(
            appComponent: ApplicationMobileProvider
        ): SportPlayerComponent
    }

    fun inject(sportVLCPlayerFragment: SportVLCPlayerFragment)

    fun inject(sportPlayerFragment: SportPlayerFragment)

    fun inject(sportPlayerService: SportPlayerService)

    /**
     * Factories are exposed rather than injected so the UI can build view models itself with the
     * scoped dependencies.
     */
    fun playerViewModelFactory(): SportPlayerViewModel.Factory

    fun vlcViewModelFactory(): SportVLCPlayerViewModel.Factory

    fun castViewModelFactory(): SportCastViewModel.Factory

    fun mediaViewModelFactory(): SportMediaViewModel.Factory
}
