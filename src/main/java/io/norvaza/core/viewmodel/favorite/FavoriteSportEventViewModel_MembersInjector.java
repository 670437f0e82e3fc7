/*
 * Injects the dispatcher into a FavoriteSportEventViewModel built elsewhere, the same step
 * FavoriteSportEventViewModel_Factory.get() performs after construction, so either path leaves the
 * view model with a dispatcher injected.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteSportEventViewModel_MembersInjector implements MembersInjector<FavoriteSportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteSportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteSportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteSportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteSportEventViewModel instance) {
    // A fresh Provider.get() on each call; the value is handed on through the base-class injector.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
