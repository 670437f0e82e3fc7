/*
 * Builds GetAllDownloadsFlowUseCase instances for Dagger from four providers: movie, TV-show and
 * sport-event download repositories, plus coroutine schedulers. The constructor only stores the
 * providers. get() resolves each provider and passes the four values to newInstance, which calls
 * the use case constructor. create() is the static way to obtain a factory, and newInstance lets a
 * caller supply ready-made dependencies without any providers.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class GetAllDownloadsFlowUseCase_Factory implements Factory<GetAllDownloadsFlowUseCase> {
  /**
   * The four provider fields are final and set once in the constructor. They are held without
   * being resolved, so no repository is fetched until get() runs.
   */
  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public GetAllDownloadsFlowUseCase_Factory(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.sportEventDownloadRepositoryProvider = sportEventDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public GetAllDownloadsFlowUseCase get() {
    // Each call asks every provider again, left to right (movie, TV show, sport event,
    // schedulers), and builds a new use case. Whether instances are shared between calls depends
    // only on what the providers return.
    return newInstance(movieDownloadRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), sportEventDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static GetAllDownloadsFlowUseCase_Factory create(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    // No null check is made here; a null provider is noticed only when get() dereferences it and
    // throws NullPointerException.
    return new GetAllDownloadsFlowUseCase_Factory(movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  public static GetAllDownloadsFlowUseCase newInstance(MovieDownloadRepo movieDownloadRepository,
      TvShowDownloadRepo tvShowDownloadRepository,
      SportEventDownloadRepo sportEventDownloadRepository,
      CoroutineSchedulers coroutineSchedulers) {
    // Passes the dependencies straight through, in the order the use case constructor declares
    // them.
    return new GetAllDownloadsFlowUseCase(movieDownloadRepository, tvShowDownloadRepository, sportEventDownloadRepository, coroutineSchedulers);
  }
}
