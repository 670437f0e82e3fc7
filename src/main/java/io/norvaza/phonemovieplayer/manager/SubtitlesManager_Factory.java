/*
 * Builds a SubtitlesManager by calling its constructor with a DefaultTrackSelector taken from a
 * provider. A new manager comes back on each get().
 */
package io.norvaza.phonemovieplayer.manager;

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
    return newInstance(trackSelectorProvider.get());
  }

  public static SubtitlesManager_Factory create(
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new SubtitlesManager_Factory(trackSelectorProvider);
  }

  /**
   * Calls the constructor directly with no null check on the selector, so whatever the provider
   * returned is passed through.
   */
  public static SubtitlesManager newInstance(DefaultTrackSelector trackSelector) {
    return new SubtitlesManager(trackSelector);
  }
}
