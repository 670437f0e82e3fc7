/*
 * Supplies the DownloadManager from AppModule. It takes a Context from a provider and hands both
 * to the module's getDownloadManager. get is the instance path, and the static method does the
 * actual work.
 */
package io.norvaza.tvplayberry.di.module;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetDownloadManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The context is fetched and the module is asked again on each get. This class keeps no
    // manager of its own between calls.
    return getDownloadManager(module, contextProvider.get());
  }

  public static AppModule_GetDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager getDownloadManager(AppModule instance, Context context) {
    // A null manager from the module fails here with a NullPointerException rather than reaching
    // callers.
    return Preconditions.checkNotNull(instance.getDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
