/*
 * Sets the settings and profile repositories on a PushService instance. Both providers are
 * captured once. Every injectMembers call pulls a value from each provider and assigns it directly
 * to the service's fields, so the service must keep those fields non-private and under these
 * names. A caller that already holds a repository can use the matching static inject method to
 * assign that one field.
 */
package io.norvaza.playberry.background.notifications;

import dagger.MembersInjector;

import io.norvaza.core.datasource.repository.ProfileRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class PushService_MembersInjector implements MembersInjector<PushService> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public PushService_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<PushService> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PushService_MembersInjector(settingsRepositoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(PushService instance) {
    // Settings is assigned first, then profile. If the settings provider throws, the profile field
    // is left untouched.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectSettingsRepository(PushService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectProfileRepository(PushService instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
