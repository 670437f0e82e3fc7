/*
 * Dagger factory that supplies the application id string by asking the module again on every get
 * call, with nothing cached.
 */
package io.norvaza.playberry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationIdFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideApplicationIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApplicationId(module);
  }

  public static AppModule_ProvideApplicationIdFactory create(AppModule module) {
    return new AppModule_ProvideApplicationIdFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * passing the null on.
   */
  public static String provideApplicationId(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationId());
  }
}
