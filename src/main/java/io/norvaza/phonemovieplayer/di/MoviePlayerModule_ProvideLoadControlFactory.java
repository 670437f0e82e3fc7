/*
 * Wraps MoviePlayerModule.provideLoadControl as a Factory with no inputs; both get() and the
 * static provideLoadControl reach the module method, and a null return throws
 * NullPointerException.
 */
package io.norvaza.phonemovieplayer.di;

import androidx.media3.exoplayer.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoviePlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final MoviePlayerModule module;

  public MoviePlayerModule_ProvideLoadControlFactory(MoviePlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    // The component wraps this factory in DoubleCheck, so the ExoPlayer built there receives one
    // LoadControl per component.
    return provideLoadControl(module);
  }

  public static MoviePlayerModule_ProvideLoadControlFactory create(MoviePlayerModule module) {
    return new MoviePlayerModule_ProvideLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(MoviePlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
