/*
 * Supplies a LibVLC MediaPlayer by handing the LibVLC instance from its Provider to
 * SportPlayerModule.provideVLCPlayer, with a non-null check on the result.
 */
package io.norvaza.phonesportplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportPlayerModule_ProvideVLCPlayerFactory implements Factory<MediaPlayer> {
  private final SportPlayerModule module;

  private final Provider<LibVLC> libVLCProvider;

  public SportPlayerModule_ProvideVLCPlayerFactory(SportPlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    this.module = module;
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public MediaPlayer get() {
    // The LibVLC Provider is resolved on every get(), so the player is built from whatever LibVLC
    // instance the graph hands out at that moment.
    return provideVLCPlayer(module, libVLCProvider.get());
  }

  public static SportPlayerModule_ProvideVLCPlayerFactory create(SportPlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    return new SportPlayerModule_ProvideVLCPlayerFactory(module, libVLCProvider);
  }

  public static MediaPlayer provideVLCPlayer(SportPlayerModule instance, LibVLC libVLC) {
    return Preconditions.checkNotNullFromProvides(instance.provideVLCPlayer(libVLC));
  }
}
