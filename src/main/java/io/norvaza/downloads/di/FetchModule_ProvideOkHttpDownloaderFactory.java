/*
 * Supplies an OkHttpDownloader from FetchModule.provideOkHttpDownloader with no other inputs.
 * get() and the static method produce the same result; DaggerDownloadComponent calls the static
 * form directly.
 */
package io.norvaza.downloads.di;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FetchModule_ProvideOkHttpDownloaderFactory implements Factory<OkHttpDownloader> {
  private final FetchModule module;

  public FetchModule_ProvideOkHttpDownloaderFactory(FetchModule module) {
    this.module = module;
  }

  @Override
  public OkHttpDownloader get() {
    return provideOkHttpDownloader(module);
  }

  public static FetchModule_ProvideOkHttpDownloaderFactory create(FetchModule module) {
    return new FetchModule_ProvideOkHttpDownloaderFactory(module);
  }

  public static OkHttpDownloader provideOkHttpDownloader(FetchModule instance) {
    // A null result from the module throws here instead of reaching the Fetch builder.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpDownloader());
  }
}
