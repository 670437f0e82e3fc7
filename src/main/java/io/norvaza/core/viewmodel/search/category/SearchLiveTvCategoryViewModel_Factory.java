/*
 * Builds SearchLiveTvCategoryViewModel objects in two steps. First, newInstance calls the
 * constructor with a live TV repository and a settings repository taken from the providers. Then
 * the Dispatchers member is set through AbsViewModel_MembersInjector. The constructor therefore
 * runs before any dispatcher is present.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchLiveTvCategoryViewModel_Factory implements Factory<SearchLiveTvCategoryViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchLiveTvCategoryViewModel_Factory(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchLiveTvCategoryViewModel get() {
    // Each get() yields a distinct view model; sharing of the repositories depends on the
    // providers alone.
    SearchLiveTvCategoryViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher goes in as a member after the constructor returns, so it must not be dropped
    // from this sequence.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchLiveTvCategoryViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchLiveTvCategoryViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns an object whose dispatcher is still to be injected by the caller.
   */
  public static SearchLiveTvCategoryViewModel newInstance(LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new SearchLiveTvCategoryViewModel(liveTvRepository, settingsRepository);
  }
}
