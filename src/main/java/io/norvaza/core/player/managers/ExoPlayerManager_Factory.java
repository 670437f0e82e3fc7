/*
 * Builds a new ExoPlayerManager on each get around the SimpleExoPlayer its provider returns.
 * Whether managers share one player rests on that provider's scope.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerManager_Factory implements Factory<ExoPlayerManager> {
  private final Provider<SimpleExoPlayer> playerProvider;

  public ExoPlayerManager_Factory(Provider<SimpleExoPlayer> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public ExoPlayerManager get() {
    return newInstance(playerProvider.get());
  }

  public static ExoPlayerManager_Factory create(Provider<SimpleExoPlayer> playerProvider) {
    return new ExoPlayerManager_Factory(playerProvider);
  }

  /**
   * Takes the player directly, for callers that bypass the provider.
   */
  public static ExoPlayerManager newInstance(SimpleExoPlayer player) {
    return new ExoPlayerManager(player);
  }
}
