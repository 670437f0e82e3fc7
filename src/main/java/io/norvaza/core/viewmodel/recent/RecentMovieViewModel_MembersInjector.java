/*
 * Sets the dispatcher on an existing RecentMovieViewModel through the shared AbsViewModel
 * injector. It does not touch the repositories or call the constructor.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentMovieViewModel_MembersInjector implements MembersInjector<RecentMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<RecentMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(RecentMovieViewModel instance) {
    // This is the same call the factory's get makes after construction, so either path leaves the
    // object with a dispatcher from the provider.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
