/*
 * Supplies an ExoPlayer DefaultBandwidthMeter built by MediaPlayerModule from a Context supplied
 * by contextProvider.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(MediaPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultBandwidthMeter get() {
    // The Context is resolved and the module is called on every get, so whether one meter is
    // shared depends on scoping outside this class.
    return provideDefaultBandwidthMeter(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultBandwidthMeterFactory create(MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(module, contextProvider);
  }

  // A null meter from the module triggers a NullPointerException here, before it can reach
  // consumers.
  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(MediaPlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultBandwidthMeter(context));
  }
}
