/*
 * Supplies FavoriteTvShowEpisodeViewModel in two steps. get builds the view model from the
 * favorite and settings repositories. It then gives the finished instance a Dispatchers object
 * through AbsViewModel's member injector. On this path the dispatcher is present only once the
 * constructor has run. Every get creates a new view model.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvShowEpisodeViewModel_Factory implements Factory<FavoriteTvShowEpisodeViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowEpisodeViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteTvShowEpisodeViewModel get() {
    // The favorite provider is asked before the settings provider, and the dispatcher provider
    // only after the instance exists.
    FavoriteTvShowEpisodeViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvShowEpisodeViewModel_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowEpisodeViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Performs only the construction step; a view model made here has no injected dispatcher until
   * the caller supplies one.
   */
  public static FavoriteTvShowEpisodeViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteTvShowEpisodeViewModel(favoriteRepository, settingsRepository);
  }
}
