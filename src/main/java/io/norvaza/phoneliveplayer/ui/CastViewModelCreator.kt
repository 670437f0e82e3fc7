/*
 * Builds a LiveCastViewModel for a SavedStateHandle by asking the live component, found through
 * the fragment's application, for its cast view model factory.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel

class CastViewModelCreator(private val fragment: LivePlayerFragment) : (SavedStateHandle) -> LiveCastViewModel {
    override operator fun invoke(savedStateHandle: SavedStateHandle): LiveCastViewModel {
        // Needs the fragment attached to an activity, and the application must be a
        // MobileApplication or the cast throws.
        val application = fragment.requireActivity().application as MobileApplication
        return LivePlayerService.getLiveComponent(application.applicationProvider)
            .castViewModelFactory().create(savedStateHandle)
    }
}
