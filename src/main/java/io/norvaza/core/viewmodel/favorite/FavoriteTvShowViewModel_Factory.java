/*
 * Produces a FavoriteTvShowViewModel from a TvShow-typed paging use case and the favorite and
 * settings repositories, then sets its dispatcher through the shared base-class injector. Unlike
 * the sport event factory, there is no content repository here, so the constructor takes three
 * arguments. get() resolves all four providers on each call and returns a new view model every
 * time.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class FavoriteTvShowViewModel_Factory implements Factory<FavoriteTvShowViewModel> {
  /**
   * The TvShow type argument must match the binding, because a GetFavoritePagingItemsUseCase for
   * another entity type is a different dependency.
   */
  private final Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowViewModel_Factory(
      Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteTvShowViewModel get() {
    FavoriteTvShowViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Comes after newInstance because the dispatcher is injected into the built instance rather
    // than passed to the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvShowViewModel_Factory create(
      Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowViewModel_Factory(getFavoritePagingItemsUseCaseProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteTvShowViewModel newInstance(
      GetFavoritePagingItemsUseCase<TvShow> getFavoritePagingItemsUseCase,
      FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    // Callers using this directly get a view model with no dispatcher injected yet.
    return new FavoriteTvShowViewModel(getFavoritePagingItemsUseCase, favoriteRepository, settingsRepository);
  }
}
