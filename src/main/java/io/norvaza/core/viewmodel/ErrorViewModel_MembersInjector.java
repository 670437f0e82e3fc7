/*
 * Writes the dispatcher member of an existing ErrorViewModel through Dagger's MembersInjector
 * interface. injectMembers resolves the stored provider each time and delegates to
 * AbsViewModel_MembersInjector.injectDispatcher, leaving the assignment to that shared helper.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ErrorViewModel_MembersInjector implements MembersInjector<ErrorViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public ErrorViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ErrorViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new ErrorViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(ErrorViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
