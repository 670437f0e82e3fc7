/*
 * Supplies the dispatcher to a FavoriteTvShowViewModel that already exists, delegating to
 * AbsViewModel_MembersInjector.injectDispatcher exactly as FavoriteTvShowViewModel_Factory.get()
 * does after construction.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvShowViewModel_MembersInjector implements MembersInjector<FavoriteTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteTvShowViewModel instance) {
    // The provider is resolved on each injectMembers call, never when this injector is
    // constructed.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
