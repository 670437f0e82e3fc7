/*
 * Sets the dispatcher on an UpdateFavoriteTvShowDownloadViewModel that already exists. It
 * delegates to the base view model's member injector, using a value taken from the held provider.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteTvShowDownloadViewModel_MembersInjector implements MembersInjector<UpdateFavoriteTvShowDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteTvShowDownloadViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteTvShowDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteTvShowDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteTvShowDownloadViewModel instance) {
    // Asks the provider anew on each call and touches only the dispatcher, leaving the
    // repositories passed to the constructor as they were.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
