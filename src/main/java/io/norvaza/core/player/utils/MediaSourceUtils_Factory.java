/*
 * Supplies MediaSourceUtils built from two ExoPlayer media source factories:
 * ProgressiveMediaSource.Factory, for single-file media, and HlsMediaSource.Factory, for HLS
 * playlists. Each get asks both providers, progressive first because arguments are evaluated left
 * to right, and constructs a new MediaSourceUtils. Nothing is kept between calls.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceUtils_Factory implements Factory<MediaSourceUtils> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  private final Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider;

  public MediaSourceUtils_Factory(Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
  }

  @Override
  public MediaSourceUtils get() {
    return newInstance(progressiveMediaSourceFactoryProvider.get(), hlsMediaSourceFactoryProvider.get());
  }

  public static MediaSourceUtils_Factory create(Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    return new MediaSourceUtils_Factory(progressiveMediaSourceFactoryProvider, hlsMediaSourceFactoryProvider);
  }

  /**
   * Takes both factories directly, in the same order as the MediaSourceUtils constructor.
   */
  public static MediaSourceUtils newInstance(ProgressiveMediaSource.Factory progressiveMediaSourceFactory,
      HlsMediaSource.Factory hlsMediaSourceFactory) {
    return new MediaSourceUtils(progressiveMediaSourceFactory, hlsMediaSourceFactory);
  }
}
