/*
 * Builds an ExoPlayer DefaultDataSourceFactory by gathering a Context, a DefaultBandwidthMeter and
 * an HttpDataSource.Factory from three providers and passing them to MediaPlayerModule. Its output
 * is the input type taken by the HLS and progressive media source factories, so it sits between
 * the network layer and those sources.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  // The bandwidth meter is supplied by the type that the bandwidth meter factory produces.
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  // The HTTP factory passed in here is the same type the single-sample source factory uses
  // directly.
  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultBandwidthMeter> bandwidthMeterProvider, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order context,
    // bandwidth meter, HTTP factory; a failure in an earlier provider stops the later ones from
    // being asked.
    return provideDefaultDataSourceFactory(module, contextProvider.get(), bandwidthMeterProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory create(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultBandwidthMeter> bandwidthMeterProvider, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, bandwidthMeterProvider, httpDataSourceFactoryProvider);
  }

  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(MediaPlayerModule instance, Context context, DefaultBandwidthMeter bandwidthMeter, HttpDataSource.Factory httpDataSourceFactory) {
    // The combined factory must not be null, or checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory));
  }
}
