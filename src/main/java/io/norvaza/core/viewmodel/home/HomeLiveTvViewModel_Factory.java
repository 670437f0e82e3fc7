/*
 * Builds HomeLiveTvViewModel instances for Dagger in two steps. get pulls one value from each of
 * six providers and passes five of them to the view model's constructor through newInstance. It
 * then hands the sixth, the Dispatchers value, to AbsViewModel_MembersInjector.injectDispatcher on
 * the finished object. create and the public constructor only store providers, so nothing is
 * resolved until get runs, and each get call builds a new view model and asks every provider
 * again.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase;
import io.norvaza.core.domain.GetLiveTvWithHeaderUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class HomeLiveTvViewModel_Factory implements Factory<HomeLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider;

  private final Provider<GetLiveTvWithHeaderUseCase> getLiveTvWithHeaderUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * The only provider whose value is not a constructor argument; it is injected into the finished
   * instance, so the view model's constructor runs before this injection.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Stores the providers without calling them; a null provider is not rejected here and only fails
   * with a NullPointerException when get calls it.
   */
  public HomeLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider,
      Provider<GetLiveTvWithHeaderUseCase> getLiveTvWithHeaderUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getLiveTvPagedCategoriesUseCaseProvider = getLiveTvPagedCategoriesUseCaseProvider;
    this.getLiveTvWithHeaderUseCaseProvider = getLiveTvWithHeaderUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeLiveTvViewModel get() {
    HomeLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), getLiveTvPagedCategoriesUseCaseProvider.get(), getLiveTvWithHeaderUseCaseProvider.get(), settingsRepositoryProvider.get());
    // Runs after the constructor has returned, so code in HomeLiveTvViewModel's constructor or
    // initializers runs before the dispatcher is injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor with the same six providers in the same order; no
   * provider is called.
   */
  public static HomeLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider,
      Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider,
      Provider<GetLiveTvWithHeaderUseCase> getLiveTvWithHeaderUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new HomeLiveTvViewModel_Factory(liveTvRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, getLiveTvPagedCategoriesUseCaseProvider, getLiveTvWithHeaderUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the view model from already-resolved values and injects no dispatcher, so a caller
   * using it directly must inject the dispatcher itself, as get does. Argument order must match
   * HomeLiveTvViewModel's constructor.
   */
  public static HomeLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      GetPagingItemsByCategoryUseCase<LiveTv> getPagingItemsByCategoryUseCase,
      GetLiveTvPagedCategoriesUseCase getLiveTvPagedCategoriesUseCase,
      GetLiveTvWithHeaderUseCase getLiveTvWithHeaderUseCase, SettingsRepository settingsRepository) {
    return new HomeLiveTvViewModel(liveTvRepository, getPagingItemsByCategoryUseCase, getLiveTvPagedCategoriesUseCase, getLiveTvWithHeaderUseCase, settingsRepository);


  }
}
