/*
 * Builds ProfileViewModel objects for Dagger. get takes a ProfileRepository and a
 * SettingsRepository from their providers and passes them to the constructor through newInstance.
 * It then sets a Dispatchers value on the finished object through AbsViewModel_MembersInjector.
 * Construction has to come first because the dispatcher is injected into an instance that already
 * exists.
 */
package io.norvaza.core.viewmodel.profile;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ProfileRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ProfileViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call constructs a new ProfileViewModel. Whether the repositories are shared between
    // calls depends on the providers passed in, not on this class.
    ProfileViewModel instance = newInstance(profileRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after the constructor returns, so this factory has not supplied
    // it while the constructor runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes arguments in the ProfileViewModel constructor's order and can be called directly with no
   * providers.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      SettingsRepository settingsRepository) {
    return new ProfileViewModel(profileRepository, settingsRepository);
  }
}
