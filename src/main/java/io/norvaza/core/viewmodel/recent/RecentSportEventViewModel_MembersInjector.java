/*
 * Gives an already constructed RecentSportEventViewModel its dispatcher through the AbsViewModel
 * injector. The repositories are left alone, since only the factory's constructor path sets them.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentSportEventViewModel_MembersInjector implements MembersInjector<RecentSportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentSportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<RecentSportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentSportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(RecentSportEventViewModel instance) {
    // The dispatcher is looked up from the provider each time injectMembers runs, not once when
    // this injector is created.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
