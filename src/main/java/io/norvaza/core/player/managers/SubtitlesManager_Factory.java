/*
 * Builds a new SubtitlesManager on each get around the DefaultTrackSelector, ExoPlayer's track
 * selector, that its provider returns. Nothing is cached here, so sharing one selector comes only
 * from the provider.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitlesManager_Factory implements Factory<SubtitlesManager> {
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public SubtitlesManager_Factory(Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public SubtitlesManager get() {
    return newInstance(trackSelectorProvider.get());
  }

  public static SubtitlesManager_Factory create(Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new SubtitlesManager_Factory(trackSelectorProvider);
  }

  /**
   * Takes the selector directly, for callers that already hold one.
   */
  public static SubtitlesManager newInstance(DefaultTrackSelector trackSelector) {
    return new SubtitlesManager(trackSelector);
  }
}
