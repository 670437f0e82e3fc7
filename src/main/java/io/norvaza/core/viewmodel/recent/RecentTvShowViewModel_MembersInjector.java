/*
 * Injects just the dispatcher into a RecentTvShowViewModel that already exists. The constructor
 * and its repositories are not involved.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentTvShowViewModel_MembersInjector implements MembersInjector<RecentTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<RecentTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(RecentTvShowViewModel instance) {
    // Delegates to the AbsViewModel injector, the same one the factory's get calls.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
