/*
 * Builds SearchTvShowCategoryViewModel objects. get() hands a TV show repository and a settings
 * repository from its providers to the constructor via newInstance. It then injects a Dispatchers
 * value as a member through AbsViewModel_MembersInjector, so the dispatcher arrives only after
 * construction has finished.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchTvShowCategoryViewModel_Factory implements Factory<SearchTvShowCategoryViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchTvShowCategoryViewModel_Factory(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchTvShowCategoryViewModel get() {
    // A new view model comes out of every call, with each repository provider read once.
    SearchTvShowCategoryViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Has to run after newInstance, which constructs the object without the dispatcher member.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchTvShowCategoryViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchTvShowCategoryViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Construction alone; callers using this directly must set the dispatcher themselves.
   */
  public static SearchTvShowCategoryViewModel newInstance(TvShowRepository tvShowRepository,
      SettingsRepository settingsRepository) {
    return new SearchTvShowCategoryViewModel(tvShowRepository, settingsRepository);
  }
}
