/*
 * Builds GridMovieViewModel objects: get() takes a MovieRepository, a
 * GetPagingItemsByCategoryUseCase typed to Movie and a SettingsRepository from providers, hands
 * them to the constructor through newInstance, and then injects the dispatcher into the new object
 * with AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class GridMovieViewModel_Factory implements Factory<GridMovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  /**
   * The type argument ties the use case to Movie items, so a provider for another item type will
   * not compile here.
   */
  private final Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridMovieViewModel get() {
    // Argument order must match the view model constructor (repository, use case, settings), and
    // every get() call makes a fresh instance.
    GridMovieViewModel instance = newInstance(movieRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after the constructor returns, so code that runs during
    // construction cannot use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that takes the same four providers in the same order.
   */
  public static GridMovieViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new GridMovieViewModel_Factory(movieRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the providers and the dispatcher step; callers must inject the dispatcher themselves,
   * for example with GridMovieViewModel_MembersInjector.
   */
  public static GridMovieViewModel newInstance(MovieRepository movieRepository,
      GetPagingItemsByCategoryUseCase<Movie> getPagingItemsByCategoryUseCase,
      SettingsRepository settingsRepository) {
    return new GridMovieViewModel(movieRepository, getPagingItemsByCategoryUseCase, settingsRepository);
  }
}
