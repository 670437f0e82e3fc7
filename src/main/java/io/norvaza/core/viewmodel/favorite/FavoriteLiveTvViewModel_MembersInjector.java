/*
 * Sets the dispatcher that FavoriteLiveTvViewModel inherits from AbsViewModel on an instance that
 * already exists. It reads one provider value per injectMembers call and leaves the field write to
 * AbsViewModel_MembersInjector.injectDispatcher, so nothing declared in the subclass changes.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteLiveTvViewModel_MembersInjector implements MembersInjector<FavoriteLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteLiveTvViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
