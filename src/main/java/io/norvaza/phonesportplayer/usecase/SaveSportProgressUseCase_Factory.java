/*
 * Builds SaveSportProgressUseCase objects for Dagger from three providers: an ExoPlayer, coroutine
 * schedulers and a history repository. get() draws one value from each provider and passes them to
 * newInstance, which calls the constructor in that fixed order. create only wraps the providers
 * without reading them, so no dependency is resolved until get() runs.
 */
package io.norvaza.phonesportplayer.usecase;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class SaveSportProgressUseCase_Factory implements Factory<SaveSportProgressUseCase> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  public SaveSportProgressUseCase_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveSportProgressUseCase get() {
    // Each call asks every provider again. Whether the same ExoPlayer is reused therefore depends
    // on that provider's scoping, not on this factory.
    return newInstance(playerProvider.get(), coroutineSchedulersProvider.get(), historyRepositoryProvider.get());
  }

  public static SaveSportProgressUseCase_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    return new SaveSportProgressUseCase_Factory(playerProvider, coroutineSchedulersProvider, historyRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the use case without going
   * through providers.
   */
  public static SaveSportProgressUseCase newInstance(ExoPlayer player,
      CoroutineSchedulers coroutineSchedulers, HistoryRepo historyRepository) {
    return new SaveSportProgressUseCase(player, coroutineSchedulers, historyRepository);
  }
}
