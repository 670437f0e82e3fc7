/*
 * Supplies the recent-changelogs file string from AppModule. Each get() calls
 * provideRecentChangelogsFile again, with nothing cached. A null value throws a
 * NullPointerException with the message shown. The static method returns the same value without
 * needing a factory.
 */
package io.norvaza.tvplayberry.di.module;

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

  public static String provideRecentChangelogsFile(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRecentChangelogsFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
