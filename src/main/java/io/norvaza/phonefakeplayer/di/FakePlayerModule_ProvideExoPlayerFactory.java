/*
 * Builds an ExoPlayer through FakePlayerModule.provideExoPlayer from four inputs, each drawn from
 * its own provider. get resolves context, track selector, audio attributes and renderers factory
 * in that argument order and passes them to the static provideExoPlayer. That method throws
 * NullPointerException if the module returns null. This factory keeps nothing between calls, so
 * any reuse of the player or its inputs comes from how the providers are wrapped.
 */
package io.norvaza.phonefakeplayer.di;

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
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final FakePlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  // The providers are stored, not resolved, so no input is built until the first get.
  public FakePlayerModule_ProvideExoPlayerFactory(FakePlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.audioAttributesProvider = audioAttributesProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
  }

  // Each call asks all four providers again, so with uncached providers every call may build fresh
  // inputs as well as a fresh player.
  @Override
  public ExoPlayer get() {
    return provideExoPlayer(module, contextProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get(), renderersFactoryProvider.get());
  }

  public static FakePlayerModule_ProvideExoPlayerFactory create(FakePlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider) {
    return new FakePlayerModule_ProvideExoPlayerFactory(module, contextProvider, trackSelectorProvider, audioAttributesProvider, renderersFactoryProvider);
  }

  // Lets a caller build the player directly when the four inputs are already at hand, with the
  // same null check.
  public static ExoPlayer provideExoPlayer(FakePlayerModule instance, Context context,
      DefaultTrackSelector trackSelector, AudioAttributes audioAttributes,
      DefaultRenderersFactory renderersFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context, trackSelector, audioAttributes, renderersFactory));
  }
}
