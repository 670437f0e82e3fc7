/*
 * Creates the FakeCastViewModel for a SavedStateHandle by getting the fake component from the
 * application's provider and passing the handle to its cast view model factory.
 */
package io.norvaza.phonefakeplayer.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel

internal class CastViewModelCreator(
    private val fragment: FakePlayerFragment,
) : (SavedStateHandle) -> FakeCastViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): FakeCastViewModel {
        // requireActivity throws if the fragment is detached, and the cast fails unless the
        // application is a MobileApplication.
        val app = fragment.requireActivity().application as MobileApplication
        return FakePlayerService.getFakeComponent(app.applicationProvider)
            .castViewModelFactory()
            .create(savedStateHandle)
    }
}
