/*
 * Supplies the cast view model as a plain function from a saved-state handle, so it can be passed
 * wherever such a factory lambda is expected.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel

// Creates MovieCastViewModel through the movie component's factory
internal class CastViewModelCreator(
    private val fragment: MoviePlayerFragment
) : (SavedStateHandle) -> MovieCastViewModel {
    override fun invoke(handle: SavedStateHandle): MovieCastViewModel {
        // Throws if the fragment is detached or if the application is not a MobileApplication.
        return MoviePlayerService.getMovieComponent(
            (fragment.requireActivity().application as MobileApplication)
                .applicationProvider
        ).castViewModelFactory().create(handle)
    }
}
