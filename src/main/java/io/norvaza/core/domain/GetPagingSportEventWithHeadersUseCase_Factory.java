/*
 * Creates GetPagingSportEventWithHeadersUseCase objects for Dagger. get resolves the sport event
 * repository, passes it to the constructor, then sets the dispatchers field through
 * UseCase_MembersInjector.injectDispatchers. Providers are stored rather than values, so
 * resolution is deferred to each get call.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagingSportEventWithHeadersUseCase_Factory implements Factory<GetPagingSportEventWithHeadersUseCase> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagingSportEventWithHeadersUseCase_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetPagingSportEventWithHeadersUseCase get() {
    GetPagingSportEventWithHeadersUseCase instance = newInstance(sportEventRepositoryProvider.get());
    // This write happens after the constructor returns, so the use case must not rely on
    // dispatchers during construction when it is built here.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static GetPagingSportEventWithHeadersUseCase_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagingSportEventWithHeadersUseCase_Factory(sportEventRepositoryProvider, dispatchersProvider);
  }

  /**
   * Performs only the constructor step and leaves dispatchers unset.
   */
  public static GetPagingSportEventWithHeadersUseCase newInstance(
      SportEventRepository sportEventRepository) {
    return new GetPagingSportEventWithHeadersUseCase(sportEventRepository);
  }
}
