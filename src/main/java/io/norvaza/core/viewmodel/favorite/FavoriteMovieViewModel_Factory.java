/*
 * Builds a FavoriteMovieViewModel on each get call. get reads a paging use case typed to Movie and
 * the settings and favorite repositories. It passes them to the constructor through newInstance,
 * then sets the inherited dispatcher through AbsViewModel_MembersInjector. Here settings comes
 * before favorite in the parameter order, which is the reverse of FavoriteLiveTvViewModel_Factory,
 * so callers of create or newInstance must follow this class's own order.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class FavoriteMovieViewModel_Factory implements Factory<FavoriteMovieViewModel> {
  /**
   * Bound to the Movie type argument, so a binding for GetFavoritePagingItemsUseCase with Movie
   * must exist.
   */
  private final Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteMovieViewModel_Factory(
      Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteMovieViewModel get() {
    // Each of the three providers is called once per get: use case, then settings, then favorite.
    FavoriteMovieViewModel instance = newInstance(
        getFavoritePagingItemsUseCaseProvider.get(), settingsRepositoryProvider.get(), favoriteRepositoryProvider.get());
    // Sets the dispatcher after construction. Without this the view model returned by get would
    // lack it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteMovieViewModel_Factory create(
      Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteMovieViewModel_Factory(getFavoritePagingItemsUseCaseProvider, settingsRepositoryProvider, favoriteRepositoryProvider, dispatcherProvider);
  }

  /**
   * Note the parameter order: settings repository, then favorite repository. The result carries no
   * dispatcher until injectDispatcher runs on it.
   */
  public static FavoriteMovieViewModel newInstance(
      GetFavoritePagingItemsUseCase<Movie> getFavoritePagingItemsUseCase,
      SettingsRepository settingsRepository, FavoriteRepository favoriteRepository) {
    return new FavoriteMovieViewModel(getFavoritePagingItemsUseCase, settingsRepository, favoriteRepository);
  }
}
