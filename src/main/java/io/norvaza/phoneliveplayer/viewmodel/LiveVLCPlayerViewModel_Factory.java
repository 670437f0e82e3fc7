/*
 * Builds LiveVLCPlayerViewModel the same way LivePlayerViewModel_Factory builds its view model,
 * except the player dependency is a VLCPlayerManager. A SavedStateHandle comes from the caller,
 * and the manager and SettingsRepo come from stored providers. get() resolves those providers and
 * passes them to newInstance.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phoneliveplayer.manager.VLCPlayerManager;

import javax.inject.Provider;

public final class LiveVLCPlayerViewModel_Factory {
  private final Provider<VLCPlayerManager> playerManagerProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public LiveVLCPlayerViewModel_Factory(Provider<VLCPlayerManager> playerManagerProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public LiveVLCPlayerViewModel get(SavedStateHandle savedStateHandle) {
    // Both providers are read per call, so view models created at different times may hold
    // different manager instances if the provider is unscoped.
    return newInstance(savedStateHandle, playerManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static LiveVLCPlayerViewModel_Factory create(
      Provider<VLCPlayerManager> playerManagerProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new LiveVLCPlayerViewModel_Factory(playerManagerProvider, settingsRepositoryProvider);
  }

  public static LiveVLCPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      VLCPlayerManager playerManager, SettingsRepo settingsRepository) {
    // Argument order must match the constructor: handle, VLC manager, settings repository.
    return new LiveVLCPlayerViewModel(savedStateHandle, playerManager, settingsRepository);
  }
}
