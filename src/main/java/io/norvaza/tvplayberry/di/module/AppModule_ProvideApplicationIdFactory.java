/*
 * Supplies the application id string from AppModule. Each get() calls provideApplicationId on the
 * module again, and nothing is cached. A null throws a NullPointerException with the given
 * message. The static method serves callers that hold only the module.
 */
package io.norvaza.tvplayberry.di.module;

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

  public static String provideApplicationId(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
