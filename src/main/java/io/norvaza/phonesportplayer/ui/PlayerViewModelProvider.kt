/*
 * Creates a SportVLCPlayerViewModel for a SavedStateHandle by getting the sport component from the
 * application provider and calling its VLC ViewModel factory.
 */
package io.norvaza.phonesportplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel

internal class PlayerViewModelProvider(private val fragment: SportVLCPlayerFragment) :
    ((SavedStateHandle) -> SportVLCPlayerViewModel) {

    override fun invoke(handle: SavedStateHandle): SportVLCPlayerViewModel {
        // The cast throws ClassCastException unless the application implements MobileApplication.
        val applicationComponent =
            (fragment.requireActivity().application as MobileApplication).applicationProvider
        return SportPlayerService.getSportComponent(applicationComponent)
            .vlcViewModelFactory()
            .create(handle)
    }
}
