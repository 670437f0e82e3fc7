/*
 * Builds the cast view model from a saved-state handle. It resolves the TV show component through
 * the application's provider and asks that component's cast factory to create the model.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel

internal class CastViewModelFactoryLambda(
        private val fragment: TvShowPlayerFragment,
) : Function1<SavedStateHandle, TvShowCastViewModel> {

    override fun invoke(savedStateHandle: SavedStateHandle): TvShowCastViewModel =
            TvShowPlayerService.getTvShowComponent(
                    (fragment.requireActivity().application as MobileApplication).applicationProvider,
            ).castViewModelFactory()
                    .create(savedStateHandle)
}
