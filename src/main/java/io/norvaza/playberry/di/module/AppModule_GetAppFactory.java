/*
 * Dagger factory that supplies the Application by calling getApp on the AppModule stored at
 * construction. A null result from that method fails with a NullPointerException instead of being
 * injected.
 */
package io.norvaza.playberry.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetAppFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_GetAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return getApp(module);
  }

  public static AppModule_GetAppFactory create(AppModule module) {
    return new AppModule_GetAppFactory(module);
  }

  public static Application getApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
