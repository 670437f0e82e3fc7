/*
 * Sets the dispatcher on an existing SaveHistorySportEventViewModel. It calls the base-class
 * injector that the matching factory also uses, so either path leaves the view model with the same
 * dispatcher field set.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistorySportEventViewModel_MembersInjector implements MembersInjector<SaveHistorySportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistorySportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SaveHistorySportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistorySportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SaveHistorySportEventViewModel instance) {
    // The provider is consulted per call, so repeated injection may hand over a new dispatcher
    // unless the provider is scoped.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
