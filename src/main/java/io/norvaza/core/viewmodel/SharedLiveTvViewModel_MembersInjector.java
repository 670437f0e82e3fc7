/*
 * Sets the dispatcher on an already built SharedLiveTvViewModel, a step that callers of the
 * factory's newInstance need to do themselves.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SharedLiveTvViewModel_MembersInjector implements MembersInjector<SharedLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SharedLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SharedLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SharedLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SharedLiveTvViewModel instance) {
    // Each call reads the provider again, and the value goes through the same base-class setter
    // that the factory's get() uses.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
