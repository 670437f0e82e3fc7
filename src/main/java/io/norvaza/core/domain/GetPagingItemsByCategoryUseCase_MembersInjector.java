/*
 * Fills the dispatchers field of an existing GetPagingItemsByCategoryUseCase through Dagger's
 * MembersInjector interface. The stored provider is queried on each injectMembers call, and the
 * write is handed to UseCase_MembersInjector, which owns the field assignment.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagingItemsByCategoryUseCase_MembersInjector<T> implements MembersInjector<GetPagingItemsByCategoryUseCase<T>> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagingItemsByCategoryUseCase_MembersInjector(
      Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * The type parameter is unchecked at runtime, so one injector serves any T.
   */
  public static <T> MembersInjector<GetPagingItemsByCategoryUseCase<T>> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagingItemsByCategoryUseCase_MembersInjector<T>(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetPagingItemsByCategoryUseCase<T> instance) {
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
