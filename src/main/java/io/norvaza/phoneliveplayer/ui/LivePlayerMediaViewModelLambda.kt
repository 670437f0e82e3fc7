/*
 * Creates a LiveMediaViewModel for a given SavedStateHandle by reaching the live-player component
 * through the application's provider and using its media view-model factory.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel

internal class LivePlayerMediaViewModelLambda(private val fragment: LivePlayerFragment) : Function1<SavedStateHandle, LiveMediaViewModel> {
    override fun invoke(savedStateHandle: SavedStateHandle): LiveMediaViewModel {
        // The cast assumes the application is a MobileApplication, otherwise a ClassCastException
        // is thrown; the component is resolved again on every call.
        return LivePlayerService.getLiveComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).mediaViewModelFactory().create(
            savedStateHandle
        )
    }
}
