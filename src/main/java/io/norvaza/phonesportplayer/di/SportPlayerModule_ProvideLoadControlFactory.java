/*
 * Supplies the ExoPlayer LoadControl by calling the module's provideLoadControl on every get and
 * rejecting a null result; the component caches it, so one LoadControl serves its ExoPlayer.
 */
package io.norvaza.phonesportplayer.di;

import androidx.media3.exoplayer.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SportPlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final SportPlayerModule module;

  public SportPlayerModule_ProvideLoadControlFactory(SportPlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl(module);
  }

  public static SportPlayerModule_ProvideLoadControlFactory create(SportPlayerModule module) {
    return new SportPlayerModule_ProvideLoadControlFactory(module);
  }

  /**
   * Static form used without a factory instance; a null LoadControl from the module throws a
   * NullPointerException.
   */
  public static LoadControl provideLoadControl(SportPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
