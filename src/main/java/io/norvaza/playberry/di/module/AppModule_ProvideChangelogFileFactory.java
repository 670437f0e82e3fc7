/*
 * Dagger factory that supplies the changelog file string by asking the module again on every get
 * call, with nothing cached.
 */
package io.norvaza.playberry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChangelogFileFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideChangelogFileFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideChangelogFile(module);
  }

  public static AppModule_ProvideChangelogFileFactory create(AppModule module) {
    return new AppModule_ProvideChangelogFileFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * passing the null on.
   */
  public static String provideChangelogFile(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChangelogFile());
  }
}
