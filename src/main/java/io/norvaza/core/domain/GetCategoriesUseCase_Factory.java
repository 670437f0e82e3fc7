/*
 * Builds GetCategoriesUseCase<T> in two steps. The constructor receives only the
 * ItemRepository<T>, and the Dispatchers are set afterwards through UseCase_MembersInjector. Each
 * get() creates a new instance with fresh values from both providers.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetCategoriesUseCase_Factory<T> implements Factory<GetCategoriesUseCase<T>> {
  private final Provider<ItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetCategoriesUseCase_Factory(Provider<ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetCategoriesUseCase<T> get() {
    GetCategoriesUseCase<T> instance = newInstance(itemRepositoryProvider.get());
    // The Dispatchers are not a constructor argument, so they reach the instance only here, after
    // construction. Calling newInstance() alone skips this step.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetCategoriesUseCase_Factory<T> create(
      Provider<ItemRepository<T>> itemRepositoryProvider, Provider<Dispatchers> dispatchersProvider) {
    return new GetCategoriesUseCase_Factory<T>(itemRepositoryProvider, dispatchersProvider);
  }

  public static <T> GetCategoriesUseCase<T> newInstance(ItemRepository<T> itemRepository) {
    return new GetCategoriesUseCase<T>(itemRepository);
  }
}
