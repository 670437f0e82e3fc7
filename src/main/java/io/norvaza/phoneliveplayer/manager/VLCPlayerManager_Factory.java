/*
 * Builds a VLCPlayerManager from a LibVLC and a libVLC MediaPlayer, each obtained from a separate
 * provider on every get(). newInstance constructs the manager directly from both objects.
 */
package io.norvaza.phoneliveplayer.manager;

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
    // The LibVLC is fetched before the MediaPlayer. The two come from independent providers, so
    // this code does not itself tie the player to that particular LibVLC.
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
