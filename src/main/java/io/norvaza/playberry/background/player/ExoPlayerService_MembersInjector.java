/*
 * Dagger member injector that fills the three dependency fields of an ExoPlayerService once the
 * instance already exists. injectMembers takes one value from each Provider, in the order player
 * manager, history repository, startup notification manager. It hands each value to a public
 * static setter that writes the field directly. Those setters are also called by
 * TvShowExoPlayerService_MembersInjector for the same inherited fields, so a change to them
 * affects both services.
 */
package io.norvaza.playberry.background.player;

import dagger.MembersInjector;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.player.PlayerManager;
import io.norvaza.core.utils.StartupNotificationManager;

import javax.inject.Provider;

/**
 * Holds only Providers, never resolved values, so one injector can serve any number of service
 * instances.
 */
public final class ExoPlayerService_MembersInjector implements MembersInjector<ExoPlayerService> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<StartupNotificationManager> startupNotificationManagerProvider;

  public ExoPlayerService_MembersInjector(Provider<PlayerManager> playerManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<StartupNotificationManager> startupNotificationManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.startupNotificationManagerProvider = startupNotificationManagerProvider;
  }

  public static MembersInjector<ExoPlayerService> create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<StartupNotificationManager> startupNotificationManagerProvider) {
    return new ExoPlayerService_MembersInjector(playerManagerProvider, historyRepositoryProvider, 
        startupNotificationManagerProvider);
  }

  @Override
  public void injectMembers(ExoPlayerService instance) {
    // Each injection calls get() again, so every instance receives whatever its binding yields at
    // that moment; nothing is cached here.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectStartupNotificationManager(instance, startupNotificationManagerProvider.get());
  }

  public static void injectPlayerManager(ExoPlayerService instance, PlayerManager playerManager) {
    // Plain field write with no null check; it compiles only while the field is visible from this
    // package.
    instance.playerManager = playerManager;
  }

  public static void injectHistoryRepository(ExoPlayerService instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectStartupNotificationManager(ExoPlayerService instance,
      StartupNotificationManager startupNotificationManager) {
    instance.startupNotificationManager = startupNotificationManager;
  }
}
