/*
 * Supplies a new SubtitleSourceUtils on each get around the SingleSampleMediaSource.Factory its
 * provider returns. That ExoPlayer factory builds sources that load one URI as a single sample.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleSourceUtils_Factory implements Factory<SubtitleSourceUtils> {
  private final Provider<SingleSampleMediaSource.Factory> factoryProvider;

  public SubtitleSourceUtils_Factory(Provider<SingleSampleMediaSource.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SubtitleSourceUtils get() {
    return newInstance(factoryProvider.get());
  }

  public static SubtitleSourceUtils_Factory create(Provider<SingleSampleMediaSource.Factory> factoryProvider) {
    return new SubtitleSourceUtils_Factory(factoryProvider);
  }

  /**
   * Takes the factory directly, for callers that bypass the provider.
   */
  public static SubtitleSourceUtils newInstance(SingleSampleMediaSource.Factory factory) {
    return new SubtitleSourceUtils(factory);
  }
}
