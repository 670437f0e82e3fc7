/*
 * Sets the dispatcher field that AbsViewModel subclasses inherit. injectMembers reads one value
 * from the provider on each call and passes it to the static injectDispatcher, which the view
 * model factories and injectors below also call directly.
 */
package io.norvaza.core.viewmodel.base;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class AbsViewModel_MembersInjector implements MembersInjector<AbsViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public AbsViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<AbsViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new AbsViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(AbsViewModel instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDispatcher(AbsViewModel instance, Dispatchers dispatcher) {
    // A direct field write, so dispatcher must be visible to this package, and it replaces any
    // earlier value.
    instance.dispatcher = dispatcher;
  }
}
