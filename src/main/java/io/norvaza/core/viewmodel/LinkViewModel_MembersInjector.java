/*
 * Injects the dispatcher into an existing LinkViewModel, covering objects built by
 * LinkViewModel_Factory.newInstance, which does not do this step itself.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LinkViewModel_MembersInjector implements MembersInjector<LinkViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public LinkViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<LinkViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new LinkViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(LinkViewModel instance) {
    // Delegates to the shared base-class injector, the same setter that every view model in this
    // package goes through.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
