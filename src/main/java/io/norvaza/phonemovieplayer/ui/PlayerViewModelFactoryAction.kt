/*
 * Creates the MoviePlayerViewModel for a SavedStateHandle by looking up the movie component
 * through the application's dependency provider and calling its player view-model factory.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel

class PlayerViewModelFactoryAction(private val fragment: MoviePlayerFragment) : (SavedStateHandle) -> MoviePlayerViewModel {
    override fun invoke(handle: SavedStateHandle): MoviePlayerViewModel {
        // Throws ClassCastException if the application is not a MobileApplication, and
        // IllegalStateException if the fragment is detached.
        val deps = (fragment.requireActivity().application as MobileApplication).applicationProvider
        return MoviePlayerService.getMovieComponent(deps).playerViewModelFactory().create(handle)
    }
}
