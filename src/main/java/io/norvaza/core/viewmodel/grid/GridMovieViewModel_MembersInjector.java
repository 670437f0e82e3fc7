/*
 * Injects the dispatcher into an existing GridMovieViewModel, covering objects made by newInstance
 * or made elsewhere; the provider is read again on each injectMembers call.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridMovieViewModel_MembersInjector implements MembersInjector<GridMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public GridMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<GridMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new GridMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(GridMovieViewModel instance) {
    // Calls the same helper the factory uses, so both paths end with the dispatcher set the same
    // way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
