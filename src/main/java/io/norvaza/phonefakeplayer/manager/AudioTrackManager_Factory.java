/*
 * Builds AudioTrackManager instances. Each get pulls a DefaultTrackSelector from the injected
 * provider and hands it to newInstance, so whether managers share one selector depends on how that
 * provider is scoped.
 */
package io.norvaza.phonefakeplayer.manager;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioTrackManager_Factory implements Factory<AudioTrackManager> {
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public AudioTrackManager_Factory(Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public AudioTrackManager get() {
    // Each call asks the provider again, and nothing is cached here.
    return newInstance(trackSelectorProvider.get());
  }

  public static AudioTrackManager_Factory create(
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new AudioTrackManager_Factory(trackSelectorProvider);
  }

  public static AudioTrackManager newInstance(DefaultTrackSelector trackSelector) {
    return new AudioTrackManager(trackSelector);
  }
}
