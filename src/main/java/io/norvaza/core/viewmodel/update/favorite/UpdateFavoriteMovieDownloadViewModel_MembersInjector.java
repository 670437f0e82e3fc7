/*
 * Completes injection for an UpdateFavoriteMovieDownloadViewModel created outside the factory,
 * setting only the dispatcher through AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteMovieDownloadViewModel_MembersInjector implements MembersInjector<UpdateFavoriteMovieDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteMovieDownloadViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteMovieDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteMovieDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteMovieDownloadViewModel instance) {
    // Each injectMembers call pulls a fresh value, so repeated injection can swap the dispatcher
    // if the provider is unscoped.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
