/*
 * Supplies the VLC MediaPlayer built by TvShowPlayerModule from a LibVLC instance. get() takes the
 * LibVLC from its provider and passes it to the static provideVLCPlayer, which calls the module
 * and rejects a null player.
 */
package io.norvaza.phonetvshowplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

public final class TvShowPlayerModule_ProvideVLCPlayerFactory implements Factory<MediaPlayer> {
  private final TvShowPlayerModule module;

  private final Provider<LibVLC> libVLCProvider;

  public TvShowPlayerModule_ProvideVLCPlayerFactory(TvShowPlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    this.module = module;
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public MediaPlayer get() {
    // A LibVLC is requested on each call and nothing is cached here, so repeated calls reach the
    // module every time.
    return provideVLCPlayer(module, libVLCProvider.get());
  }

  public static TvShowPlayerModule_ProvideVLCPlayerFactory create(TvShowPlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    return new TvShowPlayerModule_ProvideVLCPlayerFactory(module, libVLCProvider);
  }

  public static MediaPlayer provideVLCPlayer(TvShowPlayerModule instance, LibVLC libVLC) {
    return Preconditions.checkNotNullFromProvides(instance.provideVLCPlayer(libVLC));
  }
}
