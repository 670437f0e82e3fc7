/*
 * Builds GetMediaUrlUseCase objects from providers of a movie repository, a download repository
 * and coroutine schedulers. create or the constructor keeps the three providers, and each get()
 * asks all three for a value and hands them to newInstance, which calls the use case constructor.
 */
package io.norvaza.phonemovieplayer.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class GetMediaUrlUseCase_Factory implements Factory<GetMediaUrlUseCase> {
  private final Provider<MovieRepo> movieRepositoryProvider;

  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> schedulersProvider;

  public GetMediaUrlUseCase_Factory(Provider<MovieRepo> movieRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> schedulersProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GetMediaUrlUseCase get() {
    // Providers are asked in constructor-argument order, and nothing is cached, so each get()
    // makes a new use case. Its repositories are shared only if their providers return one
    // instance.
    return newInstance(movieRepositoryProvider.get(), movieDownloadRepositoryProvider.get(), schedulersProvider.get());
  }

  public static GetMediaUrlUseCase_Factory create(Provider<MovieRepo> movieRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> schedulersProvider) {
    return new GetMediaUrlUseCase_Factory(movieRepositoryProvider, movieDownloadRepositoryProvider, schedulersProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that already hold the three dependencies.
   */
  public static GetMediaUrlUseCase newInstance(MovieRepo movieRepository,
      MovieDownloadRepo movieDownloadRepository, CoroutineSchedulers schedulers) {
    return new GetMediaUrlUseCase(movieRepository, movieDownloadRepository, schedulers);
  }
}
