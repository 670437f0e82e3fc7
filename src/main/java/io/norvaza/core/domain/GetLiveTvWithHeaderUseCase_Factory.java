/*
 * Builds GetLiveTvWithHeaderUseCase from a LiveTvRepository, then sets its Dispatchers through
 * UseCase_MembersInjector. Each get() fetches both values from their providers and returns a new
 * use case.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetLiveTvWithHeaderUseCase_Factory implements Factory<GetLiveTvWithHeaderUseCase> {
  /**
   * This factory takes the concrete LiveTvRepository type rather than a generic ItemRepository.
   */
  private final Provider<LiveTvRepository> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetLiveTvWithHeaderUseCase_Factory(
      Provider<LiveTvRepository> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetLiveTvWithHeaderUseCase get() {
    GetLiveTvWithHeaderUseCase instance = newInstance(itemRepositoryProvider.get());
    // Runs after the constructor because the Dispatchers are not a constructor argument. An
    // instance made through newInstance() alone lacks this step.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static GetLiveTvWithHeaderUseCase_Factory create(
      Provider<LiveTvRepository> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetLiveTvWithHeaderUseCase_Factory(itemRepositoryProvider, dispatchersProvider);
  }

  public static GetLiveTvWithHeaderUseCase newInstance(LiveTvRepository itemRepository) {
    return new GetLiveTvWithHeaderUseCase(itemRepository);
  }
}
