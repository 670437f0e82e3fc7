/*
 * Produces LivePlayerViewModel from a per-call SavedStateHandle plus a LivePlayerManager and a
 * SettingsRepo from the graph. get() resolves both providers and forwards to newInstance. create()
 * is the static entry that wires the providers. LivePlayerViewModel_Factory_Impl wraps this class
 * behind LivePlayerViewModel.Factory.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phoneliveplayer.manager.LivePlayerManager;

import javax.inject.Provider;

public final class LivePlayerViewModel_Factory {
  private final Provider<LivePlayerManager> playerManagerProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  public LivePlayerViewModel_Factory(Provider<LivePlayerManager> playerManagerProvider,
      Provider<SettingsRepo> settingsRepoProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  public LivePlayerViewModel get(SavedStateHandle savedStateHandle) {
    // The manager provider is resolved before the settings provider, matching the constructor
    // order.
    return newInstance(savedStateHandle, playerManagerProvider.get(), settingsRepoProvider.get());
  }

  public static LivePlayerViewModel_Factory create(
      Provider<LivePlayerManager> playerManagerProvider,
      Provider<SettingsRepo> settingsRepoProvider) {
    return new LivePlayerViewModel_Factory(playerManagerProvider, settingsRepoProvider);
  }

  public static LivePlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      LivePlayerManager playerManager, SettingsRepo settingsRepo) {
    // Constructor order is handle, player manager, settings repository; swapping the two providers
    // would not compile.
    return new LivePlayerViewModel(savedStateHandle, playerManager, settingsRepo);
  }
}
