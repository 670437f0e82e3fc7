/*
 * Turns an ExoPlayer into a LivePlayer through FakePlayerModule.provideFakePlayer, and a null
 * result raises NullPointerException. get pulls the player from playerProvider each time, so
 * whether LivePlayers share one ExoPlayer depends on that provider. In DaggerFakePlayerComponent
 * that provider is cached, so they do.
 */
package io.norvaza.phonefakeplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.phonecoreplayer.player.LivePlayer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideFakePlayerFactory implements Factory<LivePlayer> {
  private final FakePlayerModule module;

  private final Provider<ExoPlayer> playerProvider;

  public FakePlayerModule_ProvideFakePlayerFactory(FakePlayerModule module,
      Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public LivePlayer get() {
    return provideFakePlayer(module, playerProvider.get());
  }

  public static FakePlayerModule_ProvideFakePlayerFactory create(FakePlayerModule module,
      Provider<ExoPlayer> playerProvider) {
    return new FakePlayerModule_ProvideFakePlayerFactory(module, playerProvider);
  }

  // Delegates to the module and rejects a null result with NullPointerException.
  public static LivePlayer provideFakePlayer(FakePlayerModule instance, ExoPlayer player) {
    return Preconditions.checkNotNullFromProvides(instance.provideFakePlayer(player));
  }
}
