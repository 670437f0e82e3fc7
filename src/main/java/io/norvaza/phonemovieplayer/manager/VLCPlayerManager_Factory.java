/*
 * Builds a VLCPlayerManager from a LibVLC and a libVLC MediaPlayer, each taken from a separate
 * provider. Each get() resolves both again and constructs a new manager.
 */
package io.norvaza.phonemovieplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

public final class VLCPlayerManager_Factory implements Factory<VLCPlayerManager> {
  private final Provider<LibVLC> libVLCProvider;

  private final Provider<MediaPlayer> vlcPlayerProvider;

  public VLCPlayerManager_Factory(Provider<LibVLC> libVLCProvider,
      Provider<MediaPlayer> vlcPlayerProvider) {
    this.libVLCProvider = libVLCProvider;
    this.vlcPlayerProvider = vlcPlayerProvider;
  }

  @Override
  public VLCPlayerManager get() {
    // The LibVLC is resolved before the MediaPlayer, in constructor parameter order. If the first
    // provider throws, the second is never called.
    return newInstance(libVLCProvider.get(), vlcPlayerProvider.get());
  }

  public static VLCPlayerManager_Factory create(Provider<LibVLC> libVLCProvider,
      Provider<MediaPlayer> vlcPlayerProvider) {
    return new VLCPlayerManager_Factory(libVLCProvider, vlcPlayerProvider);
  }

  public static VLCPlayerManager newInstance(LibVLC libVLC, MediaPlayer vlcPlayer) {
    return new VLCPlayerManager(libVLC, vlcPlayer);
  }
}
