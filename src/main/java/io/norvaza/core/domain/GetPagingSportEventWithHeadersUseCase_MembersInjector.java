/*
 * Injects the dispatchers member into an existing GetPagingSportEventWithHeadersUseCase through
 * Dagger's MembersInjector interface. It has no per-class logic: injectMembers resolves the
 * provider and delegates to UseCase_MembersInjector.injectDispatchers, so the field is written in
 * one place for each of the use cases shown.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagingSportEventWithHeadersUseCase_MembersInjector implements MembersInjector<GetPagingSportEventWithHeadersUseCase> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagingSportEventWithHeadersUseCase_MembersInjector(
      Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static MembersInjector<GetPagingSportEventWithHeadersUseCase> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagingSportEventWithHeadersUseCase_MembersInjector(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetPagingSportEventWithHeadersUseCase instance) {
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
