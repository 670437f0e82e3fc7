/*
 * Builds HomeSportEventViewModel instances for Dagger. get resolves the SportEventRepository, the
 * paging-with-headers use case and the SettingsRepository, passes them to the constructor through
 * newInstance, then injects the Dispatchers value into the result. Providers are only stored until
 * get runs, and each call yields a new view model.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class HomeSportEventViewModel_Factory implements Factory<HomeSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Not a constructor argument of the view model; its value is injected after the object is built.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Does not call or check the providers; a null one surfaces as a NullPointerException on the
   * first get.
   */
  public HomeSportEventViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.getPagingSportEventWithHeadersUseCaseProvider = getPagingSportEventWithHeadersUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeSportEventViewModel get() {
    HomeSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), getPagingSportEventWithHeadersUseCaseProvider.get(), settingsRepositoryProvider.get());
    // Must stay after newInstance because injectDispatcher needs the built instance, so the view
    // model's constructor runs before the dispatcher is injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static HomeSportEventViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new HomeSportEventViewModel_Factory(sportEventRepositoryProvider, getPagingSportEventWithHeadersUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model from resolved values only, with no dispatcher injected; callers
   * outside get must inject it themselves.
   */
  public static HomeSportEventViewModel newInstance(
      SportEventRepository sportEventRepository,
      GetPagingSportEventWithHeadersUseCase getPagingSportEventWithHeadersUseCase,
      SettingsRepository settingsRepository) {
    return new HomeSportEventViewModel(sportEventRepository, getPagingSportEventWithHeadersUseCase, settingsRepository);


  }
}
