/*
 * Supplies an ExoPlayer ProgressiveMediaSource.Factory by passing the DefaultDataSourceFactory
 * from its provider to MediaPlayerModule. It shares that input type with the HLS factory, so both
 * source types read through the same data source setup, bandwidth meter and HTTP factory, whatever
 * instances the providers return.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory implements Factory<ProgressiveMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(MediaPlayerModule module, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    // The data source factory is fetched and the module is called on every get; this class keeps
    // no progressive factory.
    return provideProgressiveMediaSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  public static ProgressiveMediaSource.Factory provideProgressiveMediaSourceFactory(MediaPlayerModule instance, DefaultDataSourceFactory dataSourceFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressiveMediaSourceFactory(dataSourceFactory));
  }
}
