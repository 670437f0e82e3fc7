/*
 * Creates UpdateFavoriteTvShowViewModel instances by taking a favorite repository and a settings
 * repository from their providers for the constructor. It then sets the dispatcher through the
 * base view model's member injector, so the dispatcher is only available once the constructor has
 * returned.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers instead of resolved objects, so every get call pulls fresh values from each
 * provider and builds a separate view model.
 */
public final class UpdateFavoriteTvShowViewModel_Factory implements Factory<UpdateFavoriteTvShowViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteTvShowViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteTvShowViewModel get() {
    // The constructor must run before injection can set the dispatcher, because injection targets
    // this existing instance.
    UpdateFavoriteTvShowViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor and touches no provider, so no dependency is resolved here.
   */
  public static UpdateFavoriteTvShowViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteTvShowViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns an object whose dispatcher is still unset, and the caller must inject it separately.
   */
  public static UpdateFavoriteTvShowViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteTvShowViewModel(favoriteRepository, settingsRepository);
  }
}
