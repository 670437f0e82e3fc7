/*
 * Supplies UpdateFavoriteLiveTvViewModel objects. The favorite and settings repositories go to the
 * constructor, and AbsViewModel_MembersInjector then sets the dispatcher. get runs both steps in
 * that order on every call and returns a new object each time, while newInstance performs only the
 * first step.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteLiveTvViewModel_Factory implements Factory<UpdateFavoriteLiveTvViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Not used by newInstance; it is consumed only after the object exists.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteLiveTvViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteLiveTvViewModel get() {
    // Repository providers are read in constructor order, favorite before settings.
    UpdateFavoriteLiveTvViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Skipping this step leaves the dispatcher unset, since the constructor receives only the two
    // repositories.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteLiveTvViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteLiveTvViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static UpdateFavoriteLiveTvViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteLiveTvViewModel(favoriteRepository, settingsRepository);
  }
}
