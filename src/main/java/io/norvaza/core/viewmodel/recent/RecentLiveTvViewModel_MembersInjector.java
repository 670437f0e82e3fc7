/*
 * Supplies only the dispatcher to a RecentLiveTvViewModel that already exists. The repositories
 * come from the constructor, which this class never calls.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentLiveTvViewModel_MembersInjector implements MembersInjector<RecentLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<RecentLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(RecentLiveTvViewModel instance) {
    // The provider is read on every call; this class does not cache the dispatcher it gets.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
