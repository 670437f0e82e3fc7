/*
 * Builds a MoviePlayerManager from a SubtitlesManager and an AudioTrackManager, each pulled from
 * its own provider. Both of those managers are made by factories that take a DefaultTrackSelector,
 * so the manager sees the selector through them rather than holding one itself.
 */
package io.norvaza.phonemovieplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviePlayerManager_Factory implements Factory<MoviePlayerManager> {
  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<AudioTrackManager> audioTrackManagerProvider;

  public MoviePlayerManager_Factory(Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.audioTrackManagerProvider = audioTrackManagerProvider;
  }

  @Override
  public MoviePlayerManager get() {
    // The subtitles manager is resolved before the audio track manager. If the first provider
    // throws, the second is never asked and no manager is built.
    return newInstance(subtitlesManagerProvider.get(), audioTrackManagerProvider.get());
  }

  public static MoviePlayerManager_Factory create(
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    return new MoviePlayerManager_Factory(subtitlesManagerProvider, audioTrackManagerProvider);
  }

  /**
   * Argument order matches the constructor: subtitles first, audio second. Swapping the providers
   * in create() would not compile, because their types differ.
   */
  public static MoviePlayerManager newInstance(SubtitlesManager subtitlesManager,
      AudioTrackManager audioTrackManager) {
    return new MoviePlayerManager(subtitlesManager, audioTrackManager);
  }
}
