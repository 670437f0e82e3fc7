/*
 * Builds a LivePlayerManager from a SubtitlesManager and an AudioTrackManager, each fetched from
 * its own provider on every get(). newInstance performs the same construction from objects the
 * caller already holds.
 */
package io.norvaza.phoneliveplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePlayerManager_Factory implements Factory<LivePlayerManager> {
  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<AudioTrackManager> audioTrackManagerProvider;

  public LivePlayerManager_Factory(Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.audioTrackManagerProvider = audioTrackManagerProvider;
  }

  @Override
  public LivePlayerManager get() {
    // The subtitles provider is queried before the audio-track provider. If the first call throws,
    // the second is never reached and no manager is built.
    return newInstance(subtitlesManagerProvider.get(), audioTrackManagerProvider.get());
  }

  public static LivePlayerManager_Factory create(
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    // create() only stores the providers. No dependency is resolved until get() is called.
    return new LivePlayerManager_Factory(subtitlesManagerProvider, audioTrackManagerProvider);
  }

  public static LivePlayerManager newInstance(SubtitlesManager subtitlesManager,
      AudioTrackManager audioTrackManager) {
    return new LivePlayerManager(subtitlesManager, audioTrackManager);
  }
}
