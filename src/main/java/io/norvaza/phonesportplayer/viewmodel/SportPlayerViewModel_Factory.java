/*
 * Builds SportPlayerViewModel objects from a SavedStateHandle given at creation time and three
 * injected dependencies: a SportPlayerManager, a history repository and a settings repository. get
 * combines the caller's handle with one value from each provider and passes all four to
 * newInstance, which calls the constructor in the same order. SportPlayerViewModel_Factory_Impl
 * wraps this class so it can be handed out as a SportPlayerViewModel.Factory.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonesportplayer.manager.SportPlayerManager;

import javax.inject.Provider;

public final class SportPlayerViewModel_Factory {
  private final Provider<SportPlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public SportPlayerViewModel_Factory(Provider<SportPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public SportPlayerViewModel get(SavedStateHandle savedStateHandle) {
    // Java evaluates the arguments left to right on each call. If one provider throws, the later
    // providers are not queried and no view model is built.
    return newInstance(savedStateHandle, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SportPlayerViewModel_Factory create(
      Provider<SportPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new SportPlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller already holding all four can build the
   * view model directly.
   */
  public static SportPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      SportPlayerManager playerManager, HistoryRepo historyRepository,
      SettingsRepo settingsRepository) {
    return new SportPlayerViewModel(savedStateHandle, playerManager, historyRepository, settingsRepository);
  }
}
