/*
 * Sets only the dispatcher on an existing RecentViewModel, through the shared AbsViewModel
 * injector. It never builds the object or supplies its repositories.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentViewModel_MembersInjector implements MembersInjector<RecentViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<RecentViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(RecentViewModel instance) {
    // The provider is read on each call; no dispatcher is kept in this injector.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
