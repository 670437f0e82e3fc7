/*
 * Fills in the dispatcher on an UpdateRatingMovieDownloadViewModel instance that has already been
 * constructed. It forwards to the base view model's member injector, using the value the stored
 * provider returns.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateRatingMovieDownloadViewModel_MembersInjector implements MembersInjector<UpdateRatingMovieDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingMovieDownloadViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateRatingMovieDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingMovieDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateRatingMovieDownloadViewModel instance) {
    // Calls the provider once per injection and sets nothing but the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
