/*
 * Sets the dispatcher on an already constructed CategoryCoordinatorViewModel, for objects this
 * graph did not build itself. It delegates to the base view model's injector, which is the same
 * step the factory runs after construction.
 */
package io.norvaza.core.viewmodel.userevents;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class CategoryCoordinatorViewModel_MembersInjector implements MembersInjector<CategoryCoordinatorViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public CategoryCoordinatorViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<CategoryCoordinatorViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new CategoryCoordinatorViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(CategoryCoordinatorViewModel instance) {
    // Only the dispatcher is set here; the settings repository must already have come in through
    // the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
