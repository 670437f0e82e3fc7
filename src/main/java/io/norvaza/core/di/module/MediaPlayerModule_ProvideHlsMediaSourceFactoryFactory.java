/*
 * Supplies an ExoPlayer HlsMediaSource.Factory by passing the DefaultDataSourceFactory from its
 * provider to MediaPlayerModule. Because its only input is that data source factory, the Context,
 * bandwidth meter and HTTP factory behind it must all be resolvable before this get can succeed.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory implements Factory<HlsMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(MediaPlayerModule module, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public HlsMediaSource.Factory get() {
    // The data source factory is requested on every call, and the module runs each time; this
    // class keeps no HLS factory.
    return provideHlsMediaSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  public static HlsMediaSource.Factory provideHlsMediaSourceFactory(MediaPlayerModule instance, DefaultDataSourceFactory dataSourceFactory) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHlsMediaSourceFactory(dataSourceFactory));
  }
}
