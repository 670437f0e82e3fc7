/*
 * Supplies UpdateEpisodeDownloadUseCase instances to Dagger. It uses the same TV-show download
 * repository and schedulers providers as the insert-episode factory, so both use cases draw on the
 * same bindings. get() resolves the providers and delegates to newInstance.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class UpdateEpisodeDownloadUseCase_Factory implements Factory<UpdateEpisodeDownloadUseCase> {
  /**
   * The provider fields are final and are resolved only inside get().
   */
  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public UpdateEpisodeDownloadUseCase_Factory(
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public UpdateEpisodeDownloadUseCase get() {
    // Each call resolves the repository, then the schedulers, and returns a new use case. No
    // instance is kept between calls.
    return newInstance(tvShowDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static UpdateEpisodeDownloadUseCase_Factory create(
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    // Does not validate the providers; a null provider surfaces as a NullPointerException once
    // get() runs.
    return new UpdateEpisodeDownloadUseCase_Factory(tvShowDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  public static UpdateEpisodeDownloadUseCase newInstance(
      TvShowDownloadRepo tvShowDownloadRepository, CoroutineSchedulers coroutineSchedulers) {
    return new UpdateEpisodeDownloadUseCase(tvShowDownloadRepository, coroutineSchedulers);
  }
}
