/*
 * Supplies the HttpDataSource.Factory from MediaPlayerModule with no injected inputs, so only the
 * module instance is held.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public HttpDataSource.Factory get() {
    // Every call invokes the module again; the data source and single-sample factories both take
    // this type as an input.
    return provideHttpDataSourceFactory(module);
  }

  public static MediaPlayerModule_ProvideHttpDataSourceFactoryFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(module);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(MediaPlayerModule instance) {
    // A null HTTP factory raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpDataSourceFactory());
  }
}
