/*
 * Supplies an ExoPlayer SingleSampleMediaSource.Factory by passing an HttpDataSource.Factory to
 * MediaPlayerModule. Unlike the HLS and progressive factories, it takes the HTTP factory directly
 * rather than the DefaultDataSourceFactory, so the bandwidth meter and Context are not part of its
 * inputs.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory implements Factory<SingleSampleMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory(MediaPlayerModule module, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public SingleSampleMediaSource.Factory get() {
    // The HTTP factory is resolved again on each call, and the module builds the result each time.
    return provideSingleSampleMediaSourceFactory(module, httpDataSourceFactoryProvider.get());
  }

  public static MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory(module, httpDataSourceFactoryProvider);
  }

  public static SingleSampleMediaSource.Factory provideSingleSampleMediaSourceFactory(MediaPlayerModule instance, HttpDataSource.Factory httpDataSourceFactory) {
    // A null from the module is turned into a NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleSampleMediaSourceFactory(httpDataSourceFactory));
  }
}
