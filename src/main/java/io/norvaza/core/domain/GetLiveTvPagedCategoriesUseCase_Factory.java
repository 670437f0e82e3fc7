/*
 * Builds GetLiveTvPagedCategoriesUseCase from two collaborators fixed to LiveTv: a
 * GetCategoriesUseCase<LiveTv> and a ComplexItemRepository<LiveTv>. After construction it sets the
 * Dispatchers through UseCase_MembersInjector. Each get() queries all three providers and returns
 * a new instance.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ComplexItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class GetLiveTvPagedCategoriesUseCase_Factory implements Factory<GetLiveTvPagedCategoriesUseCase> {
  /**
   * Whatever this provider returns is passed straight to the constructor. If it builds a new
   * GetCategoriesUseCase on each call, each paged use case gets its own.
   */
  private final Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider;

  /**
   * The repository type is ComplexItemRepository<LiveTv>, not the plain ItemRepository that
   * GetCategoriesUseCase takes.
   */
  private final Provider<ComplexItemRepository<LiveTv>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetLiveTvPagedCategoriesUseCase_Factory(
      Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider,
      Provider<ComplexItemRepository<LiveTv>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetLiveTvPagedCategoriesUseCase get() {
    // Arguments are evaluated left to right, so the categories use case is obtained before the
    // repository.
    GetLiveTvPagedCategoriesUseCase instance = newInstance(getCategoriesUseCaseProvider.get(), itemRepositoryProvider.get());
    // The Dispatchers are not a constructor argument. They are set here after construction, so the
    // constructor itself runs without the Dispatchers this factory supplies.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static GetLiveTvPagedCategoriesUseCase_Factory create(
      Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider,
      Provider<ComplexItemRepository<LiveTv>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetLiveTvPagedCategoriesUseCase_Factory(getCategoriesUseCaseProvider, itemRepositoryProvider, dispatchersProvider);
  }

  public static GetLiveTvPagedCategoriesUseCase newInstance(
      GetCategoriesUseCase<LiveTv> getCategoriesUseCase,
      ComplexItemRepository<LiveTv> itemRepository) {
    return new GetLiveTvPagedCategoriesUseCase(getCategoriesUseCase, itemRepository);
  }
}
