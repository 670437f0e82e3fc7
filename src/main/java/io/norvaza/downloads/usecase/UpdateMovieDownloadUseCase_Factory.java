/*
 * Supplies UpdateMovieDownloadUseCase instances to Dagger from a movie download repository
 * provider and a schedulers provider. get() resolves both providers and delegates to newInstance.
 * create() wraps the providers in a factory.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class UpdateMovieDownloadUseCase_Factory implements Factory<UpdateMovieDownloadUseCase> {
  /**
   * Held unresolved, so no repository is created until get() is called.
   */
  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public UpdateMovieDownloadUseCase_Factory(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public UpdateMovieDownloadUseCase get() {
    // Fetches both dependencies on every call, repository first, and builds a new use case.
    // Exceptions from either provider propagate.
    return newInstance(movieDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static UpdateMovieDownloadUseCase_Factory create(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    // Stores the given providers as they are, with no null check.
    return new UpdateMovieDownloadUseCase_Factory(movieDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  public static UpdateMovieDownloadUseCase newInstance(
      MovieDownloadRepo movieDownloadRepository, CoroutineSchedulers coroutineSchedulers) {
    return new UpdateMovieDownloadUseCase(movieDownloadRepository, coroutineSchedulers);
  }
}
