/*
 * Builds a MovieMediaViewModel from a SavedStateHandle by resolving the movie component from the
 * application's dependency provider and delegating creation to that component's media view-model
 * factory.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel

internal class MediaViewModelFactoryAction(private val fragment: MoviePlayerFragment) : (SavedStateHandle) -> MovieMediaViewModel {
    override fun invoke(handle: SavedStateHandle): MovieMediaViewModel {
        // The cast throws ClassCastException if the application object is not a MobileApplication.
        return MoviePlayerService.getMovieComponent(
            (fragment.requireActivity().application as MobileApplication).applicationProvider
        ).mediaViewModelFactory().create(handle)
    }
}
