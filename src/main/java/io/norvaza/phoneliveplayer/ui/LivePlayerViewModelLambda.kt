/*
 * Builds a LivePlayerViewModel from a SavedStateHandle through the live-player component's player
 * view-model factory, reached via the application's provider.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel

internal class LivePlayerViewModelLambda(private val fragment: LivePlayerFragment) : Function1<SavedStateHandle, LivePlayerViewModel> {
    override fun invoke(savedStateHandle: SavedStateHandle): LivePlayerViewModel {
        // Needs an attached fragment and a MobileApplication application object; either missing
        // makes requireActivity or the cast throw.
        return LivePlayerService.getLiveComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).playerViewModelFactory().create(savedStateHandle)
    }
}
