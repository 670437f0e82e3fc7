/*
 * Supplies the dispatcher to a GridSportEventViewModel built outside the factory; injectMembers
 * reads the provider each time it runs and sets nothing else.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridSportEventViewModel_MembersInjector implements MembersInjector<GridSportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public GridSportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<GridSportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new GridSportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(GridSportEventViewModel instance) {
    // Uses the base-class helper that GridSportEventViewModel_Factory.get() also calls, so a
    // change there affects both paths.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
