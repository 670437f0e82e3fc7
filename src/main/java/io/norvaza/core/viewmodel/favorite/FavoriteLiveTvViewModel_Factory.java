/*
 * Builds a FavoriteLiveTvViewModel on each get call. get reads a paging use case typed to LiveTv
 * along with the live TV, favorite and settings repositories. It passes all four to the
 * constructor through newInstance, then sets the inherited dispatcher through
 * AbsViewModel_MembersInjector. The use case provider is bound to the LiveTv type argument, so it
 * needs a binding for that exact parameterized type, separate from any bound for other entity
 * types.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class FavoriteLiveTvViewModel_Factory implements Factory<FavoriteLiveTvViewModel> {
  /**
   * Parameterized with LiveTv. A provider for another type argument, such as the Movie one in
   * FavoriteMovieViewModel_Factory, cannot be passed here.
   */
  private final Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLiveTvViewModel_Factory(
      Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteLiveTvViewModel get() {
    // Four provider calls per get, in this order: use case, live TV, favorite, settings. This
    // matches the constructor's parameters.
    FavoriteLiveTvViewModel instance = newInstance(
        getFavoritePagingItemsUseCaseProvider.get(), liveTvRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow construction. Without it the returned instance has no dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteLiveTvViewModel_Factory create(
      Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLiveTvViewModel_Factory(getFavoritePagingItemsUseCaseProvider, liveTvRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Runs only the constructor. The result has no dispatcher until injectDispatcher is called on
   * it.
   */
  public static FavoriteLiveTvViewModel newInstance(
      GetFavoritePagingItemsUseCase<LiveTv> getFavoritePagingItemsUseCase,
      LiveTvRepository liveTvRepository, FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteLiveTvViewModel(getFavoritePagingItemsUseCase, liveTvRepository, favoriteRepository, settingsRepository);
  }
}
