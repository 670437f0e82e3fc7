/*
 * Builds ProfileScreenViewModel from a SavedStateHandle given at call time, plus ProfileRepo,
 * UserRepo and LinkRepo pulled from providers held since construction. get is the per-call path,
 * and newInstance is the plain constructor call it ends in.
 */
package io.norvaza.phoneprofiles.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileScreenViewModel_Factory {
  private final Provider<ProfileRepo> profileRepositoryProvider;

  private final Provider<UserRepo> userRepositoryProvider;

  private final Provider<LinkRepo> linkRepositoryProvider;

  public ProfileScreenViewModel_Factory(Provider<ProfileRepo> profileRepositoryProvider,
      Provider<UserRepo> userRepositoryProvider, Provider<LinkRepo> linkRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
  }

  // Calls each repository provider once per view model, so with providers that look up afresh,
  // each view model gets whatever the source returns at that moment.
  public ProfileScreenViewModel get(SavedStateHandle stateHandle) {
    return newInstance(stateHandle, profileRepositoryProvider.get(), userRepositoryProvider.get(), linkRepositoryProvider.get());
  }

  public static ProfileScreenViewModel_Factory create(
      Provider<ProfileRepo> profileRepositoryProvider, Provider<UserRepo> userRepositoryProvider,
      Provider<LinkRepo> linkRepositoryProvider) {
    return new ProfileScreenViewModel_Factory(profileRepositoryProvider, userRepositoryProvider, linkRepositoryProvider);
  }

  // Arguments pass straight through, in this order, to the ProfileScreenViewModel constructor.
  public static ProfileScreenViewModel newInstance(SavedStateHandle stateHandle,
      ProfileRepo profileRepository, UserRepo userRepository, LinkRepo linkRepository) {
    return new ProfileScreenViewModel(stateHandle, profileRepository, userRepository, linkRepository);
  }
}
