/*
 * Creates the TV show player view model from the saved state handle through the TV show
 * component's player view model factory.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel

class PlayerViewModelCreator(

    private val fragment: TvShowPlayerFragment

) : (SavedStateHandle) -> TvShowPlayerViewModel {

    override fun invoke(savedStateHandle: SavedStateHandle): TvShowPlayerViewModel {
        // The cast to MobileApplication and requireActivity both throw if their conditions fail.
        return TvShowPlayerService.getTvShowComponent((fragment.requireActivity().application as MobileApplication).applicationProvider)
            .playerViewModelFactory()
            .create(savedStateHandle)
    }
}
