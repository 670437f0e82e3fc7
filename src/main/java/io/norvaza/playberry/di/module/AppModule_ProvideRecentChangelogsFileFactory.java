/*
 * Dagger factory that supplies the recent-changelogs file string by asking the module again on
 * every get call, with nothing cached.
 */
package io.norvaza.playberry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRecentChangelogsFileFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideRecentChangelogsFileFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRecentChangelogsFile(module);
  }

  public static AppModule_ProvideRecentChangelogsFileFactory create(AppModule module) {
    return new AppModule_ProvideRecentChangelogsFileFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException before the
   * value can be injected anywhere.
   */
  public static String provideRecentChangelogsFile(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecentChangelogsFile());
  }
}
