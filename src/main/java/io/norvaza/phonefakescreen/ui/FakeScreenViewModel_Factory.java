/*
 * Creates FakeScreenViewModel instances that combine a SavedStateHandle from the caller with link,
 * user and settings repositories taken from providers. The providers themselves are stored, not
 * their values, so each get resolves the repositories anew. newInstance is the one place the
 * view-model constructor is called.
 */
package io.norvaza.phonefakescreen.ui;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;

import javax.inject.Provider;

public final class FakeScreenViewModel_Factory {
  private final Provider<LinkRepo> linkRepositoryProvider;

  private final Provider<UserRepo> userRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public FakeScreenViewModel_Factory(Provider<LinkRepo> linkRepositoryProvider,
      Provider<UserRepo> userRepositoryProvider, Provider<SettingsRepo> settingsRepositoryProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Calls get on all three providers for each view model, in link, user, settings order, so a
   * failing provider stops creation before the constructor runs.
   */
  public FakeScreenViewModel get(SavedStateHandle stateHandle) {
    return newInstance(stateHandle, linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static creator with the same effect as the constructor; it stores the providers without
   * calling get on them.
   */
  public static FakeScreenViewModel_Factory create(Provider<LinkRepo> linkRepositoryProvider,
      Provider<UserRepo> userRepositoryProvider, Provider<SettingsRepo> settingsRepositoryProvider) {
    return new FakeScreenViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  public static FakeScreenViewModel newInstance(SavedStateHandle stateHandle, LinkRepo linkRepository,
      UserRepo userRepository, SettingsRepo settingsRepository) {
    return new FakeScreenViewModel(stateHandle, linkRepository, userRepository, settingsRepository);
  }
}
