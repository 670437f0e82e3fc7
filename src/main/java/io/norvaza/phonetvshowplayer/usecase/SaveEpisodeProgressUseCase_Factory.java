/*
 * Builds SaveEpisodeProgressUseCase objects from an ExoPlayer, coroutine schedulers and the
 * history repository, taking one value from each provider per get() call.
 */
package io.norvaza.phonetvshowplayer.usecase;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class SaveEpisodeProgressUseCase_Factory implements Factory<SaveEpisodeProgressUseCase> {
  /**
   * Whether this is the same ExoPlayer injected into TvShowPlayerService depends on how the
   * ExoPlayer binding is scoped, not on this factory.
   */
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  public SaveEpisodeProgressUseCase_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * Each call constructs a new use case. The providers are read in the constructor's parameter
   * order (player, schedulers, history), and newInstance forwards that order unchanged.
   */
  @Override
  public SaveEpisodeProgressUseCase get() {
    return newInstance(playerProvider.get(), coroutineSchedulersProvider.get(), historyRepositoryProvider.get());
  }

  public static SaveEpisodeProgressUseCase_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    return new SaveEpisodeProgressUseCase_Factory(playerProvider, coroutineSchedulersProvider, historyRepositoryProvider);
  }

  public static SaveEpisodeProgressUseCase newInstance(ExoPlayer player,
      CoroutineSchedulers coroutineSchedulers, HistoryRepo historyRepository) {
    return new SaveEpisodeProgressUseCase(player, coroutineSchedulers, historyRepository);
  }
}
