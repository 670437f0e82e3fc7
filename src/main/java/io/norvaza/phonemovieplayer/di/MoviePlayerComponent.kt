/*
 * Builds the movie player's Dagger graph from MoviePlayerModule and the ApplicationMobileProvider
 * dependency. That dependency supplies the Context and SettingsRepo the module uses, because the
 * factory binds nothing else. Scoped providers give one ExoPlayer, one LibVLC and one VLC
 * MediaPlayer per component instance.
 */
package io.norvaza.phonemovieplayer.di

import dagger.Component

import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment
import io.norvaza.phonemovieplayer.ui.MovieVLCPlayerFragment
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel

@MoviePlayerScope
@Component(dependencies = [ApplicationMobileProvider::class], modules = [MoviePlayerModule::class])
interface MoviePlayerComponent {

    /**
     * Each create call returns a new component and so a new set of players, so the caller must
     * hold on to one component to share these instances.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): MoviePlayerComponent
    }

    fun inject(target: MoviePlayerFragment)
    fun inject(target: MovieVLCPlayerFragment)
    fun inject(target: MoviePlayerService)

    fun castViewModelFactory(): MovieCastViewModel.Factory
    fun mediaViewModelFactory(): MovieMediaViewModel.Factory
    fun playerViewModelFactory(): MoviePlayerViewModel.Factory
    fun vlcViewModelFactory(): MovieVLCPlayerViewModel.Factory
}
