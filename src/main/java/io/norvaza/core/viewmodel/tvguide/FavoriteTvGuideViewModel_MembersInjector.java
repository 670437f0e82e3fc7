/*
 * Sets the dispatcher on a FavoriteTvGuideViewModel that already exists, using the same
 * AbsViewModel_MembersInjector call the factory makes after construction.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvGuideViewModel_MembersInjector implements MembersInjector<FavoriteTvGuideViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvGuideViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteTvGuideViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvGuideViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteTvGuideViewModel instance) {
    // A new value is taken from the provider on every call, so injecting twice may replace the
    // first dispatcher with a different one, depending on provider scope.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
