/*
 * Builds HomeTvShowViewModel instances for Dagger, following the movie factory with TvShow types.
 * get resolves both TvShow use cases, the TvShowRepo and the SettingsRepository, constructs the
 * view model through newInstance, then injects the Dispatchers value via
 * AbsViewModel_MembersInjector. Nothing is resolved when the factory is created, and each get
 * returns a new view model.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class HomeTvShowViewModel_Factory implements Factory<HomeTvShowViewModel> {
  private final Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider;

  private final Provider<TvShowRepo> tvShowRepoProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Held separately because the dispatcher goes into the finished view model rather than its
   * constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Only stores the five providers; resolution is deferred to get.
   */
  public HomeTvShowViewModel_Factory(
      Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider,
      Provider<TvShowRepo> tvShowRepoProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getPagedCategoriesUseCaseProvider = getPagedCategoriesUseCaseProvider;
    this.tvShowRepoProvider = tvShowRepoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeTvShowViewModel get() {
    HomeTvShowViewModel instance = newInstance(getPagingItemsByCategoryUseCaseProvider.get(), getPagedCategoriesUseCaseProvider.get(), tvShowRepoProvider.get(), settingsRepositoryProvider.get());
    // Ordered after construction, so HomeTvShowViewModel's constructor runs before this injection;
    // logic moved into the constructor that needs the dispatcher would find it not yet injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Same as the constructor with the providers in identical order.
   */
  public static HomeTvShowViewModel_Factory create(
      Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider,
      Provider<TvShowRepo> tvShowRepoProvider, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new HomeTvShowViewModel_Factory(getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, tvShowRepoProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Injects no dispatcher; the arguments follow HomeTvShowViewModel's constructor order, with both
   * use cases parameterized by TvShow.
   */
  public static HomeTvShowViewModel newInstance(
      GetPagingItemsByCategoryUseCase<TvShow> getPagingItemsByCategoryUseCase,
      GetPagedCategoriesUseCase<TvShow> getPagedCategoriesUseCase, TvShowRepo tvShowRepo,
      SettingsRepository settingsRepository) {
    return new HomeTvShowViewModel(getPagingItemsByCategoryUseCase, getPagedCategoriesUseCase, tvShowRepo, settingsRepository);


  }
}
