/*
 * Builds TvShowPlayerManager from a SubtitlesManager and an AudioTrackManager, each taken from its
 * own provider. newInstance offers the direct constructor path for callers that already hold both
 * managers.
 */
package io.norvaza.phonetvshowplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvShowPlayerManager_Factory implements Factory<TvShowPlayerManager> {
  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<AudioTrackManager> audioTrackManagerProvider;

  public TvShowPlayerManager_Factory(Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.audioTrackManagerProvider = audioTrackManagerProvider;
  }

  @Override
  public TvShowPlayerManager get() {
    // The subtitles provider is called before the audio one. Both are asked again on each get(),
    // so whether the new manager shares its sub-managers with other code depends entirely on what
    // those providers return.
    return newInstance(subtitlesManagerProvider.get(), audioTrackManagerProvider.get());
  }

  public static TvShowPlayerManager_Factory create(
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    return new TvShowPlayerManager_Factory(subtitlesManagerProvider, audioTrackManagerProvider);
  }

  public static TvShowPlayerManager newInstance(SubtitlesManager subtitlesManager,
      AudioTrackManager audioTrackManager) {
    return new TvShowPlayerManager(subtitlesManager, audioTrackManager);
  }
}
