/*
 * Sets the Dispatchers on an existing GetLiveTvPagedCategoriesUseCase through
 * UseCase_MembersInjector.injectDispatchers, matching the step its factory runs after
 * construction.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetLiveTvPagedCategoriesUseCase_MembersInjector implements MembersInjector<GetLiveTvPagedCategoriesUseCase> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetLiveTvPagedCategoriesUseCase_MembersInjector(
      Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static MembersInjector<GetLiveTvPagedCategoriesUseCase> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetLiveTvPagedCategoriesUseCase_MembersInjector(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetLiveTvPagedCategoriesUseCase instance) {
    // Each call asks the provider again, so repeated injection into one instance repeats the
    // injectDispatchers call.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
