/*
 * Dagger factory that supplies a plain String binding by calling provideApplicationId on the
 * AppModule given at construction. Both get() and the static getPackageName reach that call, so
 * callers that skip the factory object still get the same null check.
 */
package io.norvaza.playberry.di.module;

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

  /**
   * Throws NullPointerException at once if AppModule.provideApplicationId returns null, because this
   * String binding is not declared nullable.
   */
  public static String getPackageName(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
