/*
 * Builds the sport media view model for a SavedStateHandle by getting the sport component through
 * the application's provider and calling its media view model factory. The cast throws
 * ClassCastException if the application is not a MobileApplication, and requireActivity throws if
 * the fragment is detached.
 */
package io.norvaza.phonesportplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel

class SportPlayerMediaViewModelProvider(
    private val fragment: SportPlayerFragment
) : (SavedStateHandle) -> SportMediaViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): SportMediaViewModel {
        return SportPlayerService
            .getSportComponent(
                (fragment.requireActivity().application as MobileApplication).applicationProvider
            )
            .mediaViewModelFactory()
            .create(savedStateHandle)
    }
}
