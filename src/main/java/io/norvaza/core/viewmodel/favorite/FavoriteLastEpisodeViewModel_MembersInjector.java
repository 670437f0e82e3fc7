/*
 * Sets the dispatcher that FavoriteLastEpisodeViewModel inherits from AbsViewModel on an instance
 * that already exists. It reads one provider value per injectMembers call and leaves the field
 * write to AbsViewModel_MembersInjector.injectDispatcher, so only the base class field is
 * assigned.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteLastEpisodeViewModel_MembersInjector implements MembersInjector<FavoriteLastEpisodeViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLastEpisodeViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteLastEpisodeViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLastEpisodeViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteLastEpisodeViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
