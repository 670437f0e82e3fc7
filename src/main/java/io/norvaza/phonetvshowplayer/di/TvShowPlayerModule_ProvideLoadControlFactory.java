/*
 * Supplies the LoadControl built by TvShowPlayerModule through Dagger's Factory interface: get()
 * and the static provideLoadControl both call the module's method and reject a null result.
 */
package io.norvaza.phonetvshowplayer.di;

import androidx.media3.exoplayer.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvShowPlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final TvShowPlayerModule module;

  public TvShowPlayerModule_ProvideLoadControlFactory(TvShowPlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    // This class keeps no instance, so each get() asks the module again.
    return provideLoadControl(module);
  }

  public static TvShowPlayerModule_ProvideLoadControlFactory create(TvShowPlayerModule module) {
    return new TvShowPlayerModule_ProvideLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(TvShowPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
