/*
 * Builds GetItemFromDatabaseUseCase instances for Dagger. It takes providers for the movie and
 * TV-show download repositories, a sport-event repository and coroutine schedulers. The
 * constructor keeps the providers, get() resolves them and forwards the values to newInstance, and
 * create() is the static factory entry point.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class GetItemFromDatabaseUseCase_Factory implements Factory<GetItemFromDatabaseUseCase> {
  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  /**
   * Unlike the all-downloads factory, the sport-event dependency here is SportEventRepo rather
   * than SportEventDownloadRepo, so a different binding has to exist in the graph.
   */
  private final Provider<SportEventRepo> sportEventRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public GetItemFromDatabaseUseCase_Factory(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public GetItemFromDatabaseUseCase get() {
    // Resolves all four providers on every call, in argument order, and returns a fresh use case
    // each time. Any failure thrown by a provider's get() propagates unchanged.
    return newInstance(movieDownloadRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), sportEventRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static GetItemFromDatabaseUseCase_Factory create(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    // Stores the given providers as they are and neither checks nor resolves them at this point.
    return new GetItemFromDatabaseUseCase_Factory(movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventRepositoryProvider, coroutineSchedulersProvider);
  }

  public static GetItemFromDatabaseUseCase newInstance(MovieDownloadRepo movieDownloadRepository,
      TvShowDownloadRepo tvShowDownloadRepository, SportEventRepo sportEventRepository,
      CoroutineSchedulers coroutineSchedulers) {
    // Direct construction path used by get(). Callers that already hold the dependencies can use
    // it to skip providers entirely.
    return new GetItemFromDatabaseUseCase(movieDownloadRepository, tvShowDownloadRepository, sportEventRepository, coroutineSchedulers);
  }
}
