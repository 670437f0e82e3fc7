/*
 * Builds the fake player's view model from a SavedStateHandle. It casts the host application to
 * MobileApplication and uses its applicationProvider to get the component from FakePlayerService.
 * It then calls create on that component's view-model factory.
 */
package io.norvaza.phonefakeplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel

internal class PlayerViewModelProvider(
    private val fragment: FakePlayerFragment
) : (SavedStateHandle) -> FakePlayerViewModel {
    /**
     * The cast throws ClassCastException if the application is not a MobileApplication, and
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(savedStateHandle: SavedStateHandle) =
        FakePlayerService.getFakeComponent((fragment.requireActivity().application as MobileApplication).applicationProvider)
            .playerViewModelFactory().create(savedStateHandle)
}
