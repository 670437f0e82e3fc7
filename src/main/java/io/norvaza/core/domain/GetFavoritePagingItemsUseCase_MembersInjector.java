/*
 * Sets the Dispatchers on an existing GetFavoritePagingItemsUseCase<T> by passing them to
 * UseCase_MembersInjector.injectDispatchers, the same post-construction step its factory performs.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetFavoritePagingItemsUseCase_MembersInjector<T> implements MembersInjector<GetFavoritePagingItemsUseCase<T>> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetFavoritePagingItemsUseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static <T> MembersInjector<GetFavoritePagingItemsUseCase<T>> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetFavoritePagingItemsUseCase_MembersInjector<T>(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetFavoritePagingItemsUseCase<T> instance) {
    // The provider is queried on each call, so every injection may hand over a different
    // Dispatchers object if the provider builds them anew.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
