/*
 * Supplies the dispatchers dependency to an already constructed GetPagedCategoriesUseCase through
 * Dagger's MembersInjector interface. The provider is kept at construction and is only queried
 * when injectMembers runs, which hands the actual field write to
 * UseCase_MembersInjector.injectDispatchers.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetPagedCategoriesUseCase_MembersInjector<T> implements MembersInjector<GetPagedCategoriesUseCase<T>> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagedCategoriesUseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static <T> MembersInjector<GetPagedCategoriesUseCase<T>> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagedCategoriesUseCase_MembersInjector<T>(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetPagedCategoriesUseCase<T> instance) {
    // The provider is asked once per injectMembers call.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
