/*
 * Supplies an ExoPlayer DefaultTrackSelector built by MediaPlayerModule from a Context and an
 * AdaptiveTrackSelection.Factory. The adaptive factory type is what the track selection factory
 * produces, and the resulting selector type is one of the inputs the video player factory takes,
 * so this binding sits between those two.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  // This provider supplies the adaptive selection strategy handed to the selector; it is resolved
  // on each get, not at construction.
  private final Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider;

  public MediaPlayerModule_ProvideDefaultTrackSelectorFactory(MediaPlayerModule module, Provider<Context> contextProvider, Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Arguments are evaluated left to right, so the Context is resolved before the adaptive
    // factory, and a fresh module call happens on every get.
    return provideDefaultTrackSelector(module, contextProvider.get(), trackSelectionFactoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultTrackSelectorFactory create(MediaPlayerModule module, Provider<Context> contextProvider, Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    return new MediaPlayerModule_ProvideDefaultTrackSelectorFactory(module, contextProvider, trackSelectionFactoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(MediaPlayerModule instance, Context context, AdaptiveTrackSelection.Factory trackSelectionFactory) {
    // A null selector from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultTrackSelector(context, trackSelectionFactory));
  }
}
