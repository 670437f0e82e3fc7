/*
 * Supplies the changelog file string from AppModule. Every get() calls provideChangelogFile anew,
 * with no caching. A null return throws a NullPointerException with the message shown. The static
 * create and provideChangelogFile also work without a get() call.
 */
package io.norvaza.tvplayberry.di.module;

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

  public static String provideChangelogFile(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideChangelogFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
