/*
 * Creates a MovieMediaViewModel for a given SavedStateHandle using the media view model factory of
 * the movie component.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel

internal class MediaViewModelProvider(
  private val fragment: MovieVLCPlayerFragment,
) : (SavedStateHandle) -> MovieMediaViewModel {
  override fun invoke(savedStateHandle: SavedStateHandle): MovieMediaViewModel {
    // The cast throws unless the application is a MobileApplication; requireActivity throws while
    // the fragment is detached.
    return MoviePlayerService.getMovieComponent((fragment.requireActivity().application as MobileApplication).applicationProvider).mediaViewModelFactory()
      .create(savedStateHandle)
  }
}
