/*
 * Holds the shared write path for the dispatchers field of UseCase. The injectors and factories of
 * the use cases shown call its static injectDispatchers rather than touching the field themselves.
 */
package io.norvaza.core.domain.base;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class UseCase_MembersInjector implements MembersInjector<UseCase> {
  private final Provider<Dispatchers> dispatchersProvider;

  public UseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static MembersInjector<UseCase> create(Provider<Dispatchers> dispatchersProvider) {
    return new UseCase_MembersInjector(dispatchersProvider);
  }

  @Override
  public void injectMembers(UseCase instance) {
    injectDispatchers(instance, dispatchersProvider.get());
  }

  /**
   * Assigns directly to the field, so the field must stay visible to this package for the write to
   * compile.
   */
  public static void injectDispatchers(UseCase instance, Dispatchers dispatchers) {
    instance.dispatchers = dispatchers;
  }
}
