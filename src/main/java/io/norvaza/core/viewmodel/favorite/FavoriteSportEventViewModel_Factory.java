/*
 * Builds a FavoriteSportEventViewModel in two steps. First, the four constructor dependencies are
 * pulled from their providers and passed through newInstance. Then the dispatcher is set
 * afterwards through AbsViewModel_MembersInjector.injectDispatcher. The providers are captured
 * once when the factory is created, and get() asks each of them again on every call, so every call
 * returns a new view model. The static newInstance lets callers that already hold resolved
 * dependencies skip the providers, but then the dispatcher injection is left to them.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

public final class FavoriteSportEventViewModel_Factory implements Factory<FavoriteSportEventViewModel> {
  private final Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Kept apart from the constructor dependencies because the dispatcher is set on the instance
   * after construction, not passed as a constructor parameter.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteSportEventViewModel_Factory(
      Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteSportEventViewModel get() {
    FavoriteSportEventViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), sportEventRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow newInstance, since injection needs a live instance; until this line the returned
    // view model has no dispatcher injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteSportEventViewModel_Factory create(
      Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteSportEventViewModel_Factory(getFavoritePagingItemsUseCaseProvider, sportEventRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteSportEventViewModel newInstance(
      GetFavoritePagingItemsUseCase<SportEvent> getFavoritePagingItemsUseCase,
      SportEventRepository sportEventRepository, FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    // A plain constructor call with no dispatcher. The four parameter types all differ, so a
    // reordering here fails to compile rather than silently mixing up dependencies.
    return new FavoriteSportEventViewModel(getFavoritePagingItemsUseCase, sportEventRepository, favoriteRepository, settingsRepository);
  }
}
