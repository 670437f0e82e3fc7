/*
 * Fills in the dispatcher for a SplashViewModel created outside the factory's get(), such as by
 * newInstance. It needs nothing else, because every other dependency is a constructor argument.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SplashViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SplashViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SplashViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Makes a fresh provider read per call and passes the value to the shared base-class setter.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
