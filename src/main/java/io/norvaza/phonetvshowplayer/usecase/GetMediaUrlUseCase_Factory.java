/*
 * Builds GetMediaUrlUseCase objects from three providers: the show repository, the download
 * repository and the coroutine schedulers. get() resolves them in that order and passes the
 * results to newInstance, which calls the use case constructor in the same order.
 */
package io.norvaza.phonetvshowplayer.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class GetMediaUrlUseCase_Factory implements Factory<GetMediaUrlUseCase> {
  private final Provider<TvShowRepo> tvShowRepositoryProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public GetMediaUrlUseCase_Factory(Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  /**
   * Nothing is cached here. Every get() builds a new use case and asks each provider again, so two
   * calls give two distinct objects unless something scopes this factory.
   */
  @Override
  public GetMediaUrlUseCase get() {
    return newInstance(tvShowRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static GetMediaUrlUseCase_Factory create(Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    return new GetMediaUrlUseCase_Factory(tvShowRepositoryProvider, tvShowDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  /**
   * Argument order must match the GetMediaUrlUseCase constructor. Because the two repository types
   * differ, swapping them would not compile.
   */
  public static GetMediaUrlUseCase newInstance(TvShowRepo tvShowRepo,
      TvShowDownloadRepo tvShowDownloadRepo, CoroutineSchedulers coroutineSchedulers) {
    return new GetMediaUrlUseCase(tvShowRepo, tvShowDownloadRepo, coroutineSchedulers);
  }
}
