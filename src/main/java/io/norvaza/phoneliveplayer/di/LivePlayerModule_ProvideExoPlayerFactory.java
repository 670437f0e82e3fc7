/*
 * Supplies the ExoPlayer binding. Each get resolves its four dependencies from their providers and
 * passes them to the module's provideExoPlayer, and a null result throws a NullPointerException.
 * The component wraps this factory in DoubleCheck, so the player is built once per component. The
 * selector and attribute providers it receives are cached too, but the context provider is not.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final LivePlayerModule module;

  // These are javax.inject.Provider values, read on each get and never stored as resolved objects,
  // so caching depends entirely on the providers passed in.
  private final Provider<Context> contextProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  public LivePlayerModule_ProvideExoPlayerFactory(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.audioAttributesProvider = audioAttributesProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
  }

  @Override
  public ExoPlayer get() {
    // Dependencies are resolved in argument order: context, track selector, audio attributes, then
    // renderers factory. With the component's providers, the first get builds the selector,
    // attributes and renderers factory, and later gets reuse them.
    return provideExoPlayer(module, contextProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get(), renderersFactoryProvider.get());
  }

  // Static creator used by the component. It only stores the providers and resolves nothing until
  // get.
  public static LivePlayerModule_ProvideExoPlayerFactory create(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider) {
    return new LivePlayerModule_ProvideExoPlayerFactory(module, contextProvider, trackSelectorProvider, audioAttributesProvider, renderersFactoryProvider);
  }

  // Does the real work for get. It can also be called directly with already-built objects, and it
  // rejects a null player from the module.
  public static ExoPlayer provideExoPlayer(LivePlayerModule instance, Context context,
      DefaultTrackSelector trackSelector, AudioAttributes audioAttributes,
      DefaultRenderersFactory renderersFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context, trackSelector, audioAttributes, renderersFactory));
  }
}
