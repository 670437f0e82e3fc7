package io.norvaza.phonetvshowplayer.di

import dagger.Component

import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.ui.TvShowPlayerFragment
import io.norvaza.phonetvshowplayer.ui.TvShowVLCPlayerFragment
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel

/**
 * Scoped to TvShowPlayerScope, so the ExoPlayer, LibVLC and VLC MediaPlayer from TvShowPlayerModule
 * are created once per component instance. The fragments and the service injected from the same
 * component share those players.
 */
@TvShowPlayerScope
@Component(dependencies = [ApplicationMobileProvider::class], modules = [TvShowPlayerModule::class])
interface TvShowPlayerComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): TvShowPlayerComponent
    }

    fun inject(target: TvShowPlayerFragment)
    fun inject(target: TvShowVLCPlayerFragment)
    fun inject(target: TvShowPlayerService)

    /**
     * These return the view model factories built within this component, so the view models get
     * the same scoped players.
     */
    fun castViewModelFactory(): TvShowCastViewModel.Factory
    fun mediaViewModelFactory(): TvShowMediaViewModel.Factory
    fun playerViewModelFactory(): TvShowPlayerViewModel.Factory
    fun vlcViewModelFactory(): TvShowVLCPlayerViewModel.Factory
}
