/*
 * Dagger factory that supplies a DownloadManager by passing the Context from contextProvider to
 * the module's getDownloadManager method. The Context is fetched again on each get call. The
 * constructor and create only store their arguments.
 */
package io.norvaza.playberry.di.module;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetDownloadManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return getDownloadManager(module, contextProvider.get());
  }

  public static AppModule_GetDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetDownloadManagerFactory(module, contextProvider);
  }

  /**
   * Shared by get and any direct caller. checkNotNullFromProvides throws a NullPointerException if
   * the module returns null, so a null is never injected.
   */
  public static DownloadManager getDownloadManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getDownloadManager(context));
  }
}
