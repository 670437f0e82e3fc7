/*
 * Creates a LiveMediaViewModel from a SavedStateHandle using the media view-model factory of the
 * live component.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.SavedStateHandle

import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel

internal class MediaViewModelInitializer(private val fragment: LiveVLCPlayerFragment) : (SavedStateHandle) -> LiveMediaViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): LiveMediaViewModel {
        // requireActivity throws if the fragment is detached, and the cast throws
        // ClassCastException if the application is not a MobileApplication.
        return (LivePlayerService.getLiveComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).mediaViewModelFactory()).create(savedStateHandle)
    }
}
