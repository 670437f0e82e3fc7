/*
 * Supplies an ExoPlayer LoadControl from MediaPlayerModule; it needs no inputs besides the module
 * itself.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideLoadControlFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    // The module method runs on each get, and its result is one of the inputs the video player
    // factory takes.
    return provideLoadControl(module);
  }

  public static MediaPlayerModule_ProvideLoadControlFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(MediaPlayerModule instance) {
    // A null LoadControl triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
