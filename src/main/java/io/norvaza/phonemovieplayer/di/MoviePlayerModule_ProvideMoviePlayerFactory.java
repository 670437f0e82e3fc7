/*
 * Builds an ExoPlayer on request by resolving a Context, SettingsRepo, DefaultTrackSelector,
 * AudioAttributes, DefaultRenderersFactory and LoadControl from their providers and passing them
 * to the module's provideMoviePlayer. The instance path through get() and the static
 * create/provideMoviePlayer entry points end in the same module call. Each get() asks every
 * provider again and calls the module method again.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import javax.inject.Provider;

public final class MoviePlayerModule_ProvideMoviePlayerFactory implements Factory<ExoPlayer> {
  private final MoviePlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<LoadControl> loadControlProvider;

  public MoviePlayerModule_ProvideMoviePlayerFactory(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<LoadControl> loadControlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.audioAttributesProvider = audioAttributesProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public ExoPlayer get() {
    // Java evaluates the arguments left to right, so the six providers are queried in parameter
    // order. If one throws, the providers after it are never called, and neither is the module
    // method.
    return provideMoviePlayer(module, contextProvider.get(), settingsRepoProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get(), renderersFactoryProvider.get(), loadControlProvider.get());
  }

  /**
   * Only stores the module and the providers. Nothing is resolved until get() is called, so
   * building this factory has no side effects.
   */
  public static MoviePlayerModule_ProvideMoviePlayerFactory create(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<LoadControl> loadControlProvider) {
    return new MoviePlayerModule_ProvideMoviePlayerFactory(module, contextProvider, settingsRepoProvider, trackSelectorProvider, audioAttributesProvider, renderersFactoryProvider, loadControlProvider);
  }

  /**
   * Static, so a caller that already holds resolved values can build the player without a factory
   * instance. Preconditions.checkNotNullFromProvides throws a NullPointerException when the module
   * returns null, so a non-null result is guaranteed here.
   */
  public static ExoPlayer provideMoviePlayer(MoviePlayerModule instance, Context context,
      SettingsRepo settingsRepo, DefaultTrackSelector trackSelector,
      AudioAttributes audioAttributes, DefaultRenderersFactory renderersFactory,
      LoadControl loadControl) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoviePlayer(context, settingsRepo, trackSelector, audioAttributes, renderersFactory, loadControl));
  }
}
