/*
 * Supplies a Fetch by passing a context and an OkHttpDownloader to FetchModule.provideFetch. get()
 * pulls both inputs from their providers on every call. The static provideFetch lets a component
 * pass values it already holds, which is how DaggerDownloadComponent uses it.
 */
package io.norvaza.downloads.di;

import android.content.Context;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FetchModule_ProvideFetchFactory implements Factory<Fetch> {
  private final FetchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpDownloader> okHttpDownloaderProvider;

  public FetchModule_ProvideFetchFactory(FetchModule module, Provider<Context> contextProvider,
      Provider<OkHttpDownloader> okHttpDownloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpDownloaderProvider = okHttpDownloaderProvider;
  }

  @Override
  public Fetch get() {
    // The context and the downloader are requested fresh on each call, so repeated calls can yield
    // a distinct Fetch each time.
    return provideFetch(module, contextProvider.get(), okHttpDownloaderProvider.get());
  }

  public static FetchModule_ProvideFetchFactory create(FetchModule module,
      Provider<Context> contextProvider, Provider<OkHttpDownloader> okHttpDownloaderProvider) {
    return new FetchModule_ProvideFetchFactory(module, contextProvider, okHttpDownloaderProvider);
  }

  public static Fetch provideFetch(FetchModule instance, Context context,
      OkHttpDownloader okHttpDownloader) {
    // A null result from the module method throws NullPointerException here rather than being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFetch(context, okHttpDownloader));
  }
}
