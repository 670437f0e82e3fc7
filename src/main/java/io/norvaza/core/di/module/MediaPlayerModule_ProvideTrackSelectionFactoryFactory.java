/*
 * Supplies an ExoPlayer AdaptiveTrackSelection.Factory from MediaPlayerModule, with no inputs
 * besides the module itself.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideTrackSelectionFactoryFactory implements Factory<AdaptiveTrackSelection.Factory> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideTrackSelectionFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    // Each get calls the module again; its output type is the selection strategy the track
    // selector factory takes.
    return provideTrackSelectionFactory(module);
  }

  public static MediaPlayerModule_ProvideTrackSelectionFactoryFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideTrackSelectionFactoryFactory(module);
  }

  public static AdaptiveTrackSelection.Factory provideTrackSelectionFactory(MediaPlayerModule instance) {
    // A null return causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelectionFactory());
  }
}
