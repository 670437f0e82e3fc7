/*
 * Sets the dispatcher on an existing FavoriteTvShowEpisodeDownloadViewModel through
 * AbsViewModel_MembersInjector.injectDispatcher. It needs no repositories, since those arrive
 * through the constructor that FavoriteTvShowEpisodeDownloadViewModel_Factory calls.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvShowEpisodeDownloadViewModel_MembersInjector implements MembersInjector<FavoriteTvShowEpisodeDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowEpisodeDownloadViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteTvShowEpisodeDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowEpisodeDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteTvShowEpisodeDownloadViewModel instance) {
    // The provider is queried on every call, so injecting two instances asks for two Dispatchers
    // values, and the binding decides whether they are shared.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
