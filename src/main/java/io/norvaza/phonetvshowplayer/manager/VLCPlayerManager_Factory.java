/*
 * Builds VLCPlayerManager from a LibVLC and a VLC MediaPlayer supplied by two providers.
 * newInstance is the direct constructor path for callers that already hold both objects.
 */
package io.norvaza.phonetvshowplayer.manager;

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
    // LibVLC is requested before the MediaPlayer. Both are obtained again on each get(), and no
    // manager is kept between calls.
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
