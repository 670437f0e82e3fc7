/*
 * Builds SaveMovieProgressUseCase objects from providers of an ExoPlayer, coroutine schedulers and
 * a history repository. get() resolves all three on every call and passes them to newInstance.
 */
package io.norvaza.phonemovieplayer.usecase;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class SaveMovieProgressUseCase_Factory implements Factory<SaveMovieProgressUseCase> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  public SaveMovieProgressUseCase_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveMovieProgressUseCase get() {
    // The use case receives whichever ExoPlayer the player provider returns at this moment. If
    // that provider hands out one instance, every use case built here works on the same player.
    return newInstance(playerProvider.get(), coroutineSchedulersProvider.get(), historyRepositoryProvider.get());
  }

  public static SaveMovieProgressUseCase_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider,
      Provider<HistoryRepo> historyRepositoryProvider) {
    return new SaveMovieProgressUseCase_Factory(playerProvider, coroutineSchedulersProvider, historyRepositoryProvider);
  }

  /**
   * Argument order is player, schedulers, history. The three types differ, so a swapped order
   * fails to compile rather than misbinding.
   */
  public static SaveMovieProgressUseCase newInstance(ExoPlayer player,
      CoroutineSchedulers coroutineSchedulers, HistoryRepo historyRepository) {
    return new SaveMovieProgressUseCase(player, coroutineSchedulers, historyRepository);
  }
}
