/*
 * Builds GetPagingItemsByCategoryUseCase instances for Dagger in two stages: the item repository
 * goes to the constructor, then the dispatchers field is filled in through
 * UseCase_MembersInjector. Both dependencies are held as providers and resolved only when get
 * runs, so each get call queries them again.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagingItemsByCategoryUseCase_Factory<T> implements Factory<GetPagingItemsByCategoryUseCase<T>> {
  private final Provider<ItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagingItemsByCategoryUseCase_Factory(
      Provider<ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetPagingItemsByCategoryUseCase<T> get() {
    GetPagingItemsByCategoryUseCase<T> instance = newInstance(itemRepositoryProvider.get());
    // Field injection follows construction, so the constructor runs before this factory has set
    // dispatchers.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetPagingItemsByCategoryUseCase_Factory<T> create(
      Provider<ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagingItemsByCategoryUseCase_Factory<T>(itemRepositoryProvider, dispatchersProvider);
  }

  /**
   * Constructor step only; callers of newInstance must set dispatchers themselves.
   */
  public static <T> GetPagingItemsByCategoryUseCase<T> newInstance(
      ItemRepository<T> itemRepository) {
    return new GetPagingItemsByCategoryUseCase<T>(itemRepository);
  }
}
