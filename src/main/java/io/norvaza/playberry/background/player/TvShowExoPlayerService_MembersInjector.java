/*
 * Dagger member injector for TvShowExoPlayerService, which fills the three fields it shares with
 * ExoPlayerService plus its own TvShowRepository field. injectMembers reuses
 * ExoPlayerService_MembersInjector's static setters for the shared fields, then sets
 * tvShowRepository last. This keeps the assignment of the base fields in one place.
 */
package io.norvaza.playberry.background.player;

import dagger.MembersInjector;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.player.PlayerManager;
import io.norvaza.core.utils.StartupNotificationManager;

import javax.inject.Provider;

public final class TvShowExoPlayerService_MembersInjector implements MembersInjector<TvShowExoPlayerService> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<StartupNotificationManager> startupNotificationManagerProvider;

  /**
   * Provider for the one field that ExoPlayerService does not have.
   */
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  public TvShowExoPlayerService_MembersInjector(Provider<PlayerManager> playerManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<StartupNotificationManager> startupNotificationManagerProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.startupNotificationManagerProvider = startupNotificationManagerProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
  }

  public static MembersInjector<TvShowExoPlayerService> create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<StartupNotificationManager> startupNotificationManagerProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider) {
    return new TvShowExoPlayerService_MembersInjector(playerManagerProvider, historyRepositoryProvider, 
        startupNotificationManagerProvider, tvShowRepositoryProvider);
  }

  @Override
  public void injectMembers(TvShowExoPlayerService instance) {
    // Passing the instance to the base injector's setters compiles only because
    // TvShowExoPlayerService is a subtype of ExoPlayerService, which those setters take as their
    // parameter.
    ExoPlayerService_MembersInjector.injectPlayerManager(instance, playerManagerProvider.get());
    ExoPlayerService_MembersInjector.injectHistoryRepository(instance, historyRepositoryProvider.get());
    ExoPlayerService_MembersInjector.injectStartupNotificationManager(instance,
        startupNotificationManagerProvider.get());
    // Set after the inherited fields; each setter only writes its own field, so this order changes
    // no values.
    injectTvShowRepository(instance, tvShowRepositoryProvider.get());
  }

  public static void injectTvShowRepository(TvShowExoPlayerService instance,
      TvShowRepository tvShowRepository) {
    instance.tvShowRepository = tvShowRepository;
  }
}
