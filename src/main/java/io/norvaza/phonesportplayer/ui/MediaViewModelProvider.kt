/*
 * Builds a SportMediaViewModel for a SavedStateHandle by reaching the sport component through the
 * application provider and creating it with the media factory.
 */
package io.norvaza.phonesportplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel

internal class MediaViewModelProvider(private val fragment: SportVLCPlayerFragment) :
    ((SavedStateHandle) -> SportMediaViewModel) {

    override fun invoke(handle: SavedStateHandle): SportMediaViewModel {
        // The cast throws ClassCastException unless the application implements MobileApplication.
        val applicationComponent =
            (fragment.requireActivity().application as MobileApplication).applicationProvider
        return SportPlayerService.getSportComponent(applicationComponent)
            .mediaViewModelFactory()
            .create(handle)
    }
}
