/*
 * Supplies a libVLC MediaPlayer by taking a LibVLC from its provider and passing it to the
 * module's provideVLCPlayer. The VLC manager factory takes this type.
 */
package io.norvaza.phonemovieplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

public final class MoviePlayerModule_ProvideVLCPlayerFactory implements Factory<MediaPlayer> {
  private final MoviePlayerModule module;

  private final Provider<LibVLC> libVLCProvider;

  public MoviePlayerModule_ProvideVLCPlayerFactory(MoviePlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    this.module = module;
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public MediaPlayer get() {
    // The LibVLC is fetched from its provider on every call, before the module method runs.
    return provideVLCPlayer(module, libVLCProvider.get());
  }

  public static MoviePlayerModule_ProvideVLCPlayerFactory create(MoviePlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    return new MoviePlayerModule_ProvideVLCPlayerFactory(module, libVLCProvider);
  }

  public static MediaPlayer provideVLCPlayer(MoviePlayerModule instance, LibVLC libVLC) {
    // A null returned by the module is rejected with a NullPointerException, so callers always
    // receive a player.
    return Preconditions.checkNotNullFromProvides(instance.provideVLCPlayer(libVLC));
  }
}
