/*
 * Builds SubtitlesManager instances the way the audio-track factory builds its manager: each get
 * pulls a DefaultTrackSelector from the provider and passes it to newInstance.
 */
package io.norvaza.phonefakeplayer.manager;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitlesManager_Factory implements Factory<SubtitlesManager> {
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public SubtitlesManager_Factory(Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public SubtitlesManager get() {
    // This manager shares a selector with the audio-track manager only if the provider returns the
    // same object to both.
    return newInstance(trackSelectorProvider.get());
  }

  public static SubtitlesManager_Factory create(
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new SubtitlesManager_Factory(trackSelectorProvider);
  }

  public static SubtitlesManager newInstance(DefaultTrackSelector trackSelector) {
    return new SubtitlesManager(trackSelector);
  }
}
