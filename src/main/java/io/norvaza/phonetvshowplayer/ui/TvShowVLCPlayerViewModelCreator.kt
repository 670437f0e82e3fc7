/*
 * Builds the VLC player view model for a SavedStateHandle. It uses the TV show component's
 * vlcViewModelFactory, reached through the application provider.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.lifecycle.SavedStateHandle

import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel

class TvShowVLCPlayerViewModelCreator(private val fragment : TvShowVLCPlayerFragment) : (SavedStateHandle) -> TvShowVLCPlayerViewModel {

    override fun invoke(handle: SavedStateHandle): TvShowVLCPlayerViewModel {
        // requireActivity throws when the fragment is detached, and the cast fails for any other
        // application type.
        val application = fragment.requireActivity().application as MobileApplication
        return TvShowPlayerService.getTvShowComponent(application.applicationProvider).vlcViewModelFactory()
            .create(handle)
    }
}
