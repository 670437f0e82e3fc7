/*
 * Builds the TV show media view model by getting the TV show component from the application's
 * provider and calling its media view model factory with the saved state handle.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel

class MediaViewModelCreator(

    private val fragment: TvShowPlayerFragment

) : (SavedStateHandle) -> TvShowMediaViewModel {

    override fun invoke(savedStateHandle: SavedStateHandle): TvShowMediaViewModel {
        // Fails if the fragment is detached or the application is not a MobileApplication.
        return TvShowPlayerService.getTvShowComponent((fragment.requireActivity().application as MobileApplication).applicationProvider)
            .mediaViewModelFactory()
            .create(savedStateHandle)
    }
}
