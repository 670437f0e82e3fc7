/*
 * Dagger factory that supplies the Fetch client by calling AppModule.getFetch on the stored
 * module. Each get() calls that method again, and a null result is rejected with a
 * NullPointerException.
 */
package io.norvaza.playberry.di.module;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetFetchFactory implements Factory<Fetch> {
  private final AppModule module;

  public AppModule_GetFetchFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Fetch get() {
    return getFetch(module);
  }

  public static AppModule_GetFetchFactory create(AppModule module) {
    return new AppModule_GetFetchFactory(module);
  }

  public static Fetch getFetch(AppModule instance) {
    return Preconditions.checkNotNull(instance.getFetch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
