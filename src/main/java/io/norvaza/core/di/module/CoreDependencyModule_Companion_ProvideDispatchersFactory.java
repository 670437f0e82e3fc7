/*
 * Dagger factory exposing the companion's provideDispatchers. Each get calls the provider again
 * rather than caching a result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.utils.coroutines.Dispatchers;

public final class CoreDependencyModule_Companion_ProvideDispatchersFactory implements Factory<Dispatchers> {
  @Override
  public Dispatchers get() {
    return provideDispatchers();
  }

  public static CoreDependencyModule_Companion_ProvideDispatchersFactory create() {
    // Every caller shares one factory; the holder class creates it lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static Dispatchers provideDispatchers() {
    // Throws NullPointerException if the provider method returns null, so a null Dispatchers never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CoreDependencyModule.Companion.provideDispatchers());
  }

  private static final class InstanceHolder {
    private static final CoreDependencyModule_Companion_ProvideDispatchersFactory INSTANCE = new CoreDependencyModule_Companion_ProvideDispatchersFactory();
  }
}
