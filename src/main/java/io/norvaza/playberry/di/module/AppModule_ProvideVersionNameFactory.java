/*
 * Dagger factory that supplies the version name string by asking the module again on every get
 * call, with nothing cached.
 */
package io.norvaza.playberry.di.module;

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

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * passing the null on.
   */
  public static String provideVersionName(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
