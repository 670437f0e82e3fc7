/*
 * Creates a LiveVLCPlayerViewModel from a SavedStateHandle using the VLC view-model factory of the
 * live component.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.SavedStateHandle

import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel

internal class PlayerViewModelInitializer(private val fragment: LiveVLCPlayerFragment) : (SavedStateHandle) -> LiveVLCPlayerViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): LiveVLCPlayerViewModel {
        // requireActivity throws if the fragment is detached, and the cast throws
        // ClassCastException if the application is not a MobileApplication.
        return (LivePlayerService.getLiveComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).vlcViewModelFactory()).create(savedStateHandle)
    }
}
