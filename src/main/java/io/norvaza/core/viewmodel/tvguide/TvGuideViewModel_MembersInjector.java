/*
 * Injects only the dispatcher into a TvGuideViewModel built elsewhere, delegating to
 * AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class TvGuideViewModel_MembersInjector implements MembersInjector<TvGuideViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public TvGuideViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<TvGuideViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new TvGuideViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(TvGuideViewModel instance) {
    // Reads the provider on each call; a provider that throws leaves the instance without a
    // dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
