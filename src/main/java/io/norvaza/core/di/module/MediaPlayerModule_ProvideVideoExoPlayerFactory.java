/*
 * Assembles an ExoPlayer SimpleExoPlayer by collecting a Context, a DefaultRenderersFactory, a
 * DefaultTrackSelector and a LoadControl from their providers and passing them to
 * MediaPlayerModule. These inputs are the output types of the renderers, track selector and load
 * control factories, so a get here pulls in those bindings and, through the track selector, the
 * adaptive selection factory.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideVideoExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  // Renderers factory input, of the type produced by the renderers factory binding.
  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  // Track selector input, itself built from a Context and an adaptive selection factory.
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  // Load control input, of the type produced by the load control factory, which needs no inputs.
  private final Provider<LoadControl> loadControlProvider;

  public MediaPlayerModule_ProvideVideoExoPlayerFactory(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> renderersFactoryProvider, Provider<DefaultTrackSelector> trackSelectorProvider, Provider<LoadControl> loadControlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Arguments are evaluated left to right, so the providers are resolved in the order Context,
    // renderers, track selector, load control; the module is called on every get, and this class
    // holds no player between calls.
    return provideVideoExoPlayer(module, contextProvider.get(), renderersFactoryProvider.get(), trackSelectorProvider.get(), loadControlProvider.get());
  }

  public static MediaPlayerModule_ProvideVideoExoPlayerFactory create(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> renderersFactoryProvider, Provider<DefaultTrackSelector> trackSelectorProvider, Provider<LoadControl> loadControlProvider) {
    return new MediaPlayerModule_ProvideVideoExoPlayerFactory(module, contextProvider, renderersFactoryProvider, trackSelectorProvider, loadControlProvider);
  }

  public static SimpleExoPlayer provideVideoExoPlayer(MediaPlayerModule instance, Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, LoadControl loadControl) {
    // A null player from the module triggers a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoExoPlayer(context, renderersFactory, trackSelector, loadControl));
  }
}
