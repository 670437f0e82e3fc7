/*
 * Builds GetFavoritePagingItemsUseCase<T> from an ItemRepository<T>, then sets its Dispatchers
 * through UseCase_MembersInjector. Both values come from providers queried on each get(), and
 * every call returns a new use case.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetFavoritePagingItemsUseCase_Factory<T> implements Factory<GetFavoritePagingItemsUseCase<T>> {
  private final Provider<ItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetFavoritePagingItemsUseCase_Factory(Provider<ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetFavoritePagingItemsUseCase<T> get() {
    // The constructor takes only the repository, so the instance exists here without the
    // Dispatchers this factory supplies next.
    GetFavoritePagingItemsUseCase<T> instance = newInstance(itemRepositoryProvider.get());
    // Construction must come first, because the injector needs an instance to set the Dispatchers
    // on. A caller that uses newInstance() directly has to run this injection step itself.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetFavoritePagingItemsUseCase_Factory<T> create(
      Provider<ItemRepository<T>> itemRepositoryProvider, Provider<Dispatchers> dispatchersProvider) {
    return new GetFavoritePagingItemsUseCase_Factory<T>(itemRepositoryProvider, dispatchersProvider);
  }

  public static <T> GetFavoritePagingItemsUseCase<T> newInstance(ItemRepository<T> itemRepository) {
    return new GetFavoritePagingItemsUseCase<T>(itemRepository);
  }
}
