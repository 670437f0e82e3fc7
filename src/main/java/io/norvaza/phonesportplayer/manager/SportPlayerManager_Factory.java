/*
 * Builds a SportPlayerManager from an AudioTrackManager that is obtained through its Provider each
 * time get() runs.
 */
package io.norvaza.phonesportplayer.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportPlayerManager_Factory implements Factory<SportPlayerManager> {
  private final Provider<AudioTrackManager> audioTrackManagerProvider;

  public SportPlayerManager_Factory(Provider<AudioTrackManager> audioTrackManagerProvider) {
    this.audioTrackManagerProvider = audioTrackManagerProvider;
  }

  @Override
  public SportPlayerManager get() {
    // The Provider is resolved afresh on each call, and this factory keeps no AudioTrackManager or
    // SportPlayerManager between calls.
    return newInstance(audioTrackManagerProvider.get());
  }

  public static SportPlayerManager_Factory create(
      Provider<AudioTrackManager> audioTrackManagerProvider) {
    return new SportPlayerManager_Factory(audioTrackManagerProvider);
  }

  public static SportPlayerManager newInstance(AudioTrackManager audioTrackManager) {
    return new SportPlayerManager(audioTrackManager);
  }
}
