/*
 * Builds GetPagedCategoriesUseCase<T> from a GetCategoriesUseCase<T> and a
 * ComplexItemRepository<T>, then sets its Dispatchers through UseCase_MembersInjector. It is the
 * generic counterpart of GetLiveTvPagedCategoriesUseCase_Factory, with the same inputs for any
 * element type T. Each get() queries all three providers and returns a new instance.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ComplexItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagedCategoriesUseCase_Factory<T> implements Factory<GetPagedCategoriesUseCase<T>> {
  /**
   * The categories use case is passed to the constructor exactly as this provider returns it.
   * Whether two paged use cases share one depends on that provider.
   */
  private final Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider;

  private final Provider<ComplexItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagedCategoriesUseCase_Factory(
      Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider,
      Provider<ComplexItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetPagedCategoriesUseCase<T> get() {
    // Left-to-right evaluation fetches the categories use case before the repository. The new
    // instance exists here without the Dispatchers this factory supplies.
    GetPagedCategoriesUseCase<T> instance = newInstance(getCategoriesUseCaseProvider.get(), itemRepositoryProvider.get());
    // This step must follow construction, because the Dispatchers are not a constructor argument
    // and are set on the built instance.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetPagedCategoriesUseCase_Factory<T> create(
      Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider,
      Provider<ComplexItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagedCategoriesUseCase_Factory<T>(getCategoriesUseCaseProvider, itemRepositoryProvider, dispatchersProvider);
  }

  /**
   * Only constructs the use case. Callers that bypass get() must set the Dispatchers themselves,
   * for example through GetPagedCategoriesUseCase's members injector.
   */
  public static <T> GetPagedCategoriesUseCase<T> newInstance(
      GetCategoriesUseCase<T> getCategoriesUseCase, ComplexItemRepository<T> itemRepository) {
    return new GetPagedCategoriesUseCase<T>(getCategoriesUseCase, itemRepository);
  }
}
