/*
 * Builds SportVLCPlayerViewModel objects by pairing a caller-given SavedStateHandle with a
 * VLCPlayerManager, a history repository and a settings repository drawn from providers. Apart
 * from the view model class, it matches SportPlayerViewModel_Factory except for the player manager
 * type it injects. SportVLCPlayerViewModel_Factory_Impl forwards its create calls to get.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonesportplayer.manager.VLCPlayerManager;

import javax.inject.Provider;

public final class SportVLCPlayerViewModel_Factory {
  /**
   * Holds a provider rather than a manager, so the manager is resolved on each get call instead of
   * when the factory is built.
   */
  private final Provider<VLCPlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public SportVLCPlayerViewModel_Factory(Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public SportVLCPlayerViewModel get(SavedStateHandle savedStateHandle) {
    // The handle is passed through as given, and each of the three providers is queried once per
    // call, in argument order.
    return newInstance(savedStateHandle, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SportVLCPlayerViewModel_Factory create(
      Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new SportVLCPlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider);
  }

  public static SportVLCPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      VLCPlayerManager playerManager, HistoryRepo historyRepository,
      SettingsRepo settingsRepository) {
    return new SportVLCPlayerViewModel(savedStateHandle, playerManager, historyRepository, settingsRepository);
  }
}
