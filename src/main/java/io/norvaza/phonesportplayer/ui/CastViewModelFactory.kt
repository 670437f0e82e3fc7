/*
 * Builds the SportCastViewModel for a SavedStateHandle. It reaches the sport component through the
 * hosting activity's application and delegates creation to that component's cast view-model
 * factory.
 */
package io.norvaza.phonesportplayer.ui

import androidx.lifecycle.SavedStateHandle

import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel

internal class CastViewModelFactory(
    private val fragment: SportPlayerFragment
) : Function1<SavedStateHandle, SportCastViewModel> {

    override fun invoke(savedStateHandle: SavedStateHandle): SportCastViewModel {
        // requireActivity throws if the fragment is not attached, and the cast throws unless the
        // application is a MobileApplication.
        val mobileApplication = fragment.requireActivity().application as MobileApplication
        return SportPlayerService.getSportComponent(mobileApplication.applicationProvider).castViewModelFactory().create(savedStateHandle)
    }
}
