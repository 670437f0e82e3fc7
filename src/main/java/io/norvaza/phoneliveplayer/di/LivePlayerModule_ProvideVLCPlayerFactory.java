/*
 * Supplies a libVLC MediaPlayer by taking a LibVLC from its provider and passing it to
 * LivePlayerModule.provideVLCPlayer. The static provideVLCPlayer lets a caller that already holds
 * a LibVLC skip the provider.
 */
package io.norvaza.phoneliveplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

public final class LivePlayerModule_ProvideVLCPlayerFactory implements Factory<MediaPlayer> {
  private final LivePlayerModule module;

  private final Provider<LibVLC> libVLCProvider;

  public LivePlayerModule_ProvideVLCPlayerFactory(LivePlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    this.module = module;
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public MediaPlayer get() {
    // The LibVLC is fetched on every call, and the module method runs again for each get().
    return provideVLCPlayer(module, libVLCProvider.get());
  }

  public static LivePlayerModule_ProvideVLCPlayerFactory create(LivePlayerModule module,
      Provider<LibVLC> libVLCProvider) {
    return new LivePlayerModule_ProvideVLCPlayerFactory(module, libVLCProvider);
  }

  public static MediaPlayer provideVLCPlayer(LivePlayerModule instance, LibVLC libVLC) {
    // If the module returns null, this check throws instead of handing a null player to injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideVLCPlayer(libVLC));
  }
}
