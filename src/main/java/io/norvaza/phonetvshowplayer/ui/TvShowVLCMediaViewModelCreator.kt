/*
 * Builds the media view model for a SavedStateHandle. It reaches MobileApplication through the
 * fragment's activity, then gets the TV show component from its application provider.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.lifecycle.SavedStateHandle

import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel

class TvShowVLCMediaViewModelCreator(private val fragment: TvShowVLCPlayerFragment) : (SavedStateHandle) -> TvShowMediaViewModel {

    override fun invoke(handle: SavedStateHandle): TvShowMediaViewModel {
        // requireActivity throws when the fragment is detached, and the cast fails for any other
        // application type.
        val application = fragment.requireActivity().application as MobileApplication
        return TvShowPlayerService.getTvShowComponent(application.applicationProvider).mediaViewModelFactory()
            .create(handle)
    }
}
