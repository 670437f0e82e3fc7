/*
 * Builds HomeMovieViewModel instances for Dagger. get resolves the paging use case, the
 * paged-categories use case, the MovieRepo and the SettingsRepository, constructs the view model
 * through newInstance, and only then injects the Dispatchers value via
 * AbsViewModel_MembersInjector. The constructor and create only store the providers, which are not
 * called until get, and each get returns a fresh view model.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class HomeMovieViewModel_Factory implements Factory<HomeMovieViewModel> {
  private final Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider;

  private final Provider<MovieRepo> movieRepoProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Kept apart from the constructor arguments because the dispatcher is injected into the finished
   * instance rather than passed to HomeMovieViewModel's constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public HomeMovieViewModel_Factory(
      Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider,
      Provider<MovieRepo> movieRepoProvider, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getPagedCategoriesUseCaseProvider = getPagedCategoriesUseCaseProvider;
    this.movieRepoProvider = movieRepoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeMovieViewModel get() {
    HomeMovieViewModel instance = newInstance(getPagingItemsByCategoryUseCaseProvider.get(), getPagedCategoriesUseCaseProvider.get(), movieRepoProvider.get(), settingsRepositoryProvider.get());
    // Because this line follows construction, HomeMovieViewModel's constructor runs before its
    // dispatcher is injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Same as new HomeMovieViewModel_Factory with the five providers in the given order.
   */
  public static HomeMovieViewModel_Factory create(
      Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider,
      Provider<MovieRepo> movieRepoProvider, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new HomeMovieViewModel_Factory(getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, movieRepoProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips dispatcher injection; the four values go straight to HomeMovieViewModel's constructor in
   * its parameter order, the two use cases first, both typed to Movie.
   */
  public static HomeMovieViewModel newInstance(
      GetPagingItemsByCategoryUseCase<Movie> getPagingItemsByCategoryUseCase,
      GetPagedCategoriesUseCase<Movie> getPagedCategoriesUseCase, MovieRepo movieRepo,
      SettingsRepository settingsRepository) {
    return new HomeMovieViewModel(getPagingItemsByCategoryUseCase, getPagedCategoriesUseCase, movieRepo, settingsRepository);


  }
}
