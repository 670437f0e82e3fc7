/*
 * Supplies InsertMovieDownloadUseCase instances to Dagger from a movie download repository
 * provider and a coroutine schedulers provider. get() resolves both providers and hands them to
 * newInstance. create() returns a factory that holds the providers.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class InsertMovieDownloadUseCase_Factory implements Factory<InsertMovieDownloadUseCase> {
  /**
   * Both providers are kept unresolved until get() is called.
   */
  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public InsertMovieDownloadUseCase_Factory(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public InsertMovieDownloadUseCase get() {
    // Every call fetches the repository and then the schedulers, and returns a new use case. Reuse
    // of instances depends on the providers.
    return newInstance(movieDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static InsertMovieDownloadUseCase_Factory create(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    // Performs no null check; a missing provider shows up as a NullPointerException in get().
    return new InsertMovieDownloadUseCase_Factory(movieDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  public static InsertMovieDownloadUseCase newInstance(
      MovieDownloadRepo movieDownloadRepository, CoroutineSchedulers coroutineSchedulers) {
    return new InsertMovieDownloadUseCase(movieDownloadRepository, coroutineSchedulers);
  }
}
