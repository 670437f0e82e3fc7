/*
 * Builds PlayerViewModel instances for Dagger. A PlayerManager and the settings repository go into
 * the constructor, and a Dispatchers value is then injected into the view model through
 * AbsViewModel_MembersInjector. Each get() call asks all three providers once.
 */
package io.norvaza.core.viewmodel.player;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.player.PlayerManager;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public PlayerViewModel_Factory(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PlayerViewModel get() {
    PlayerViewModel instance = newInstance(playerManagerProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is injected after construction, so the PlayerViewModel constructor runs
    // without it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Stores the providers without resolving them, so the player manager is first requested in
   * get().
   */
  public static PlayerViewModel_Factory create(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new PlayerViewModel_Factory(playerManagerProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips dispatcher injection, which callers of this method must then do themselves.
   */
  public static PlayerViewModel newInstance(PlayerManager playerManager,
      SettingsRepository settingsRepository) {
    return new PlayerViewModel(playerManager, settingsRepository);
  }
}
