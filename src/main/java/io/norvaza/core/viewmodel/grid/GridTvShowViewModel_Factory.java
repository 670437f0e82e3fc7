/*
 * Builds GridTvShowViewModel objects: get() takes a TvShowRepository, a
 * GetPagingItemsByCategoryUseCase typed to TvShow and a SettingsRepository from providers, passes
 * them to the constructor through newInstance, and then injects the dispatcher into the result
 * with AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class GridTvShowViewModel_Factory implements Factory<GridTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  /**
   * The TvShow type argument binds the use case to TV show items, so a provider for the Movie
   * variant will not compile here.
   */
  private final Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridTvShowViewModel get() {
    // Arguments go in constructor order (repository, use case, settings), and each get() call
    // creates a separate instance.
    GridTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher arrives only after construction, so the constructor and anything it calls
    // must not depend on it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor that takes the same four providers in the same order.
   */
  public static GridTvShowViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new GridTvShowViewModel_Factory(tvShowRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Bypasses the providers and the dispatcher injection; callers must set the dispatcher
   * afterwards, for example with GridTvShowViewModel_MembersInjector.
   */
  public static GridTvShowViewModel newInstance(TvShowRepository tvShowRepository,
      GetPagingItemsByCategoryUseCase<TvShow> getPagingItemsByCategoryUseCase,
      SettingsRepository settingsRepository) {
    return new GridTvShowViewModel(tvShowRepository, getPagingItemsByCategoryUseCase, settingsRepository);
  }
}
