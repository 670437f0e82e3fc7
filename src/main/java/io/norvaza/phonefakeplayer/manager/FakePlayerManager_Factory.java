/*
 * Builds FakePlayerManager from a SubtitlesManager and an AudioTrackManager, pulling both from
 * their providers on each get call.
 */
package io.norvaza.phonefakeplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakePlayerManager_Factory implements Factory<FakePlayerManager> {
  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<AudioTrackManager> audioTrackManagerProvider;

  public FakePlayerManager_Factory(Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.audioTrackManagerProvider = audioTrackManagerProvider;
  }

  @Override
  public FakePlayerManager get() {
    // The subtitles provider is read before the audio-track one. That order matches the
    // FakePlayerManager constructor, which takes subtitles first.
    return newInstance(subtitlesManagerProvider.get(), audioTrackManagerProvider.get());
  }

  public static FakePlayerManager_Factory create(
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    return new FakePlayerManager_Factory(subtitlesManagerProvider, audioTrackManagerProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold both managers.
   */
  public static FakePlayerManager newInstance(SubtitlesManager subtitlesManager,
      AudioTrackManager audioTrackManager) {
    return new FakePlayerManager(subtitlesManager, audioTrackManager);
  }
}
