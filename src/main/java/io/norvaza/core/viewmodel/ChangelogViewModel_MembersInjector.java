/*
 * Injects the dispatcher member into an existing ChangelogViewModel through Dagger's
 * MembersInjector interface. injectMembers resolves the stored provider on each call and delegates
 * the field write to AbsViewModel_MembersInjector.injectDispatcher, the same path
 * ChangelogViewModel_Factory uses after construction.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ChangelogViewModel_MembersInjector implements MembersInjector<ChangelogViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public ChangelogViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ChangelogViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new ChangelogViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(ChangelogViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
