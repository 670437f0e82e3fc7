/*
 * Sets the dispatcher on a ProfileViewModel that has already been built, for Dagger member
 * injection. It never calls the constructor, so the repositories must already be in place.
 */
package io.norvaza.core.viewmodel.profile;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public ProfileViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new ProfileViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // This is the same base-class call that the factory's get makes, so both paths set the
    // dispatcher the same way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
