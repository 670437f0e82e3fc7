/*
 * Sets the Dispatchers on an existing GetLiveTvWithHeaderUseCase by delegating to
 * UseCase_MembersInjector.injectDispatchers, the same step its factory takes after construction.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetLiveTvWithHeaderUseCase_MembersInjector implements MembersInjector<GetLiveTvWithHeaderUseCase> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetLiveTvWithHeaderUseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static MembersInjector<GetLiveTvWithHeaderUseCase> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetLiveTvWithHeaderUseCase_MembersInjector(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetLiveTvWithHeaderUseCase instance) {
    // The provider is asked on every call, so injecting the same instance twice calls
    // injectDispatchers twice.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
