/*
 * Sets the Dispatchers on an already constructed GetCategoriesUseCase<T> by delegating to
 * UseCase_MembersInjector.injectDispatchers. This is the same step that
 * GetCategoriesUseCase_Factory performs after construction.
 */
package io.norvaza.core.domain;

import dagger.MembersInjector;

import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class GetCategoriesUseCase_MembersInjector<T> implements MembersInjector<GetCategoriesUseCase<T>> {
  private final Provider<Dispatchers> dispatchersProvider;

  public GetCategoriesUseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static <T> MembersInjector<GetCategoriesUseCase<T>> create(
      Provider<Dispatchers> dispatchersProvider) {
    return new GetCategoriesUseCase_MembersInjector<T>(dispatchersProvider);
  }

  @Override
  public void injectMembers(GetCategoriesUseCase<T> instance) {
    // Asks the provider anew on each call, so injecting one instance twice calls injectDispatchers
    // twice.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
  }
}
