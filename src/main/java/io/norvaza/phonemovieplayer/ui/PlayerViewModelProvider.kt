/*
 * Creates a MovieVLCPlayerViewModel for a given SavedStateHandle through the vlc view model
 * factory of the movie component.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel

internal class PlayerViewModelProvider(
  private val fragment: MovieVLCPlayerFragment,
) : (SavedStateHandle) -> MovieVLCPlayerViewModel {
  override fun invoke(savedStateHandle: SavedStateHandle): MovieVLCPlayerViewModel {
    // The component comes from the application's applicationProvider; an application that is not a
    // MobileApplication makes the cast throw.
    return MoviePlayerService.getMovieComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).vlcViewModelFactory()
      .create(savedStateHandle)
  }
}
