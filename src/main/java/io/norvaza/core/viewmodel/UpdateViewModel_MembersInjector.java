/*
 * Sets the dispatcher on an UpdateViewModel built by some path other than the factory's get(),
 * such as newInstance. The repositories need no handling here, since they come through the
 * constructor.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateViewModel_MembersInjector implements MembersInjector<UpdateViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateViewModel instance) {
    // Reads the provider anew on each call and passes the result to the shared setter.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
