package io.norvaza.core.viewmodel.player;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.player.PlayerManager;

import javax.inject.Provider;

/**
 * Supplies PlayerViewModel. The player manager and settings repository come from providers that
 * are read only inside get().
 */
public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PlayerViewModel_Factory(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Each call returns a new view model; whether the PlayerManager is shared depends on what its
    // provider returns.
    return newInstance(playerManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PlayerViewModel_Factory(playerManagerProvider, settingsRepositoryProvider);
  }

  /**
   * Builds directly from instances the caller supplies.
   */
  public static PlayerViewModel newInstance(PlayerManager playerManager,
      SettingsRepository settingsRepository) {
    return new PlayerViewModel(playerManager, settingsRepository);
  }
}
