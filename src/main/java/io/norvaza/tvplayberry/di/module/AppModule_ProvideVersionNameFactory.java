/*
 * Supplies the version name string from AppModule. Each get() calls provideVersionName again, with
 * no caching. A null throws a NullPointerException with the given message. Callers holding only
 * the module can use the static provideVersionName instead.
 */
package io.norvaza.tvplayberry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVersionNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideVersionNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static AppModule_ProvideVersionNameFactory create(AppModule module) {
    return new AppModule_ProvideVersionNameFactory(module);
  }

  public static String provideVersionName(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
