/*
 * Sets the dispatcher on an existing GridTvShowViewModel, for instances not made by the factory;
 * each injectMembers call reads the provider again.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridTvShowViewModel_MembersInjector implements MembersInjector<GridTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public GridTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<GridTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new GridTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(GridTvShowViewModel instance) {
    // Calls the same base-class helper the factory uses, so both construction paths leave the
    // dispatcher set the same way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
