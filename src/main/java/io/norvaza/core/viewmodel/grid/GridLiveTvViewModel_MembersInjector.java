/*
 * Sets the dispatcher on a GridLiveTvViewModel that already exists, for objects built without the
 * factory; the provider is read again on each injectMembers call.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridLiveTvViewModel_MembersInjector implements MembersInjector<GridLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public GridLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<GridLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new GridLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(GridLiveTvViewModel instance) {
    // Calls the same base-class helper that the factory's get() runs after construction, so both
    // paths set the dispatcher the same way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
