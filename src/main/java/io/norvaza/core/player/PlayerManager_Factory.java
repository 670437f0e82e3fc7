/*
 * Supplies PlayerManager objects. get pulls an ExoPlayerManager, a SubtitlesManager, a
 * MediaSourceUtils and a SubtitleSourceUtils from their providers, in that order, and passes them
 * to the PlayerManager constructor. Nothing is cached, so each get builds a new PlayerManager.
 * Whether those four parts are shared between managers depends on how their providers are scoped.
 */
package io.norvaza.core.player;

import dagger.internal.Factory;

import io.norvaza.core.player.managers.ExoPlayerManager;
import io.norvaza.core.player.managers.SubtitlesManager;
import io.norvaza.core.player.utils.MediaSourceUtils;
import io.norvaza.core.player.utils.SubtitleSourceUtils;

import javax.inject.Provider;

public final class PlayerManager_Factory implements Factory<PlayerManager> {
  private final Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<MediaSourceUtils> mediaSourceUtilsProvider;

  private final Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider;

  public PlayerManager_Factory(Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.mediaSourceUtilsProvider = mediaSourceUtilsProvider;
    this.subtitleSourceUtilsProvider = subtitleSourceUtilsProvider;
  }

  @Override
  public PlayerManager get() {
    return newInstance(exoPlayerManagerProvider.get(), subtitlesManagerProvider.get(), mediaSourceUtilsProvider.get(), subtitleSourceUtilsProvider.get());
  }

  /**
   * Does the same as the constructor; it is the static entry point for wiring this factory.
   */
  public static PlayerManager_Factory create(Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    return new PlayerManager_Factory(exoPlayerManagerProvider, subtitlesManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider);
  }

  /**
   * Skips the providers for callers that already hold the four parts. The argument order must
   * match the PlayerManager constructor.
   */
  public static PlayerManager newInstance(ExoPlayerManager exoPlayerManager,
      SubtitlesManager subtitlesManager,
      MediaSourceUtils mediaSourceUtils,
      SubtitleSourceUtils subtitleSourceUtils) {
    return new PlayerManager(exoPlayerManager, subtitlesManager, mediaSourceUtils, subtitleSourceUtils);
  }
}
