/*
 * Sets the dispatcher on a FavoriteCoordinatorViewModel that was built elsewhere, for example
 * through the factory's newInstance, which leaves that step to its caller.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteCoordinatorViewModel_MembersInjector implements MembersInjector<FavoriteCoordinatorViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteCoordinatorViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteCoordinatorViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteCoordinatorViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteCoordinatorViewModel instance) {
    // Reads the provider on every call, so injecting twice may hand the instance two different
    // dispatchers, depending on how the provider is bound.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
