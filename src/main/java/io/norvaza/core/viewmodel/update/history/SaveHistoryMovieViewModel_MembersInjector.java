/*
 * Sets the dispatcher on an already constructed SaveHistoryMovieViewModel. It delegates to the
 * same base-class injector that the factory's get() calls, so both paths assign the dispatcher the
 * same way.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistoryMovieViewModel_MembersInjector implements MembersInjector<SaveHistoryMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistoryMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SaveHistoryMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistoryMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SaveHistoryMovieViewModel instance) {
    // A dispatcher is drawn from the provider on each call, so injecting the same instance twice
    // may assign a different object, depending on provider scoping.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
