/*
 * Supplies the dispatcher member of an existing DeepLinkViewModel through Dagger's MembersInjector
 * interface. Only the dispatcher provider is held. injectMembers resolves it on each call and
 * hands the value to AbsViewModel_MembersInjector.injectDispatcher, leaving the
 * constructor-supplied repositories untouched.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DeepLinkViewModel_MembersInjector implements MembersInjector<DeepLinkViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public DeepLinkViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DeepLinkViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new DeepLinkViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(DeepLinkViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
