/*
 * Supplies the package name String from AppModule as a Dagger Factory. The static getPackageName
 * is the single path used by both get and outside callers.
 */
package io.norvaza.tvplayberry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetPackageNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_GetPackageNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getPackageName(module);
  }

  public static AppModule_GetPackageNameFactory create(AppModule module) {
    return new AppModule_GetPackageNameFactory(module);
  }

  public static String getPackageName(AppModule instance) {
    // A null name from the module throws a NullPointerException here, so dependents never receive
    // null.
    return Preconditions.checkNotNull(instance.getPackageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
