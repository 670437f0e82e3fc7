/*
 * Supplies a LivePlayer by taking an ExoPlayer from its provider on each get() and passing it to
 * LivePlayerModule.provideLivePlayer. The static create and provideLivePlayer methods let callers
 * build this factory or call the module method directly.
 */
package io.norvaza.phoneliveplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.phonecoreplayer.player.LivePlayer;

import javax.inject.Provider;

public final class LivePlayerModule_ProvideLivePlayerFactory implements Factory<LivePlayer> {
  private final LivePlayerModule module;

  private final Provider<ExoPlayer> playerProvider;

  public LivePlayerModule_ProvideLivePlayerFactory(LivePlayerModule module,
      Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public LivePlayer get() {
    return provideLivePlayer(module, playerProvider.get());
  }

  public static LivePlayerModule_ProvideLivePlayerFactory create(LivePlayerModule module,
      Provider<ExoPlayer> playerProvider) {
    return new LivePlayerModule_ProvideLivePlayerFactory(module, playerProvider);
  }

  public static LivePlayer provideLivePlayer(LivePlayerModule instance, ExoPlayer player) {
    // A null from the module method fails here with an exception rather than reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideLivePlayer(player));
  }
}
