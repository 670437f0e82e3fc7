/*
 * Builds the ExoPlayer for the TV show player from six dependencies: Context, SettingsRepo, track
 * selector, audio attributes, renderers factory and load control. The constructor only stores
 * their providers. get() resolves each provider and passes the values to
 * TvShowPlayerModule.provideTvShowPlayer. The static create and provideTvShowPlayer methods let a
 * caller either keep this factory or call the module directly with values it already has, and both
 * paths go through the same null check.
 */
package io.norvaza.phonetvshowplayer.di;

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

public final class TvShowPlayerModule_ProvideTvShowPlayerFactory implements Factory<ExoPlayer> {
  private final TvShowPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  /**
   * The player receives whatever selector this provider returns. Whether that selector is shared
   * with other users therefore depends on the provider, not on this class.
   */
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<LoadControl> loadControlProvider;

  /**
   * No dependency is created here; the providers are first called in get().
   */
  public TvShowPlayerModule_ProvideTvShowPlayerFactory(TvShowPlayerModule module,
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
    // The providers are called in parameter order on every call, so one get() can trigger
    // construction of all six dependencies before the module builds the player. This class keeps
    // no player between calls.
    return provideTvShowPlayer(module, contextProvider.get(), settingsRepoProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get(), renderersFactoryProvider.get(), loadControlProvider.get());
  }

  public static TvShowPlayerModule_ProvideTvShowPlayerFactory create(TvShowPlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<LoadControl> loadControlProvider) {
    return new TvShowPlayerModule_ProvideTvShowPlayerFactory(module, contextProvider, settingsRepoProvider, trackSelectorProvider, audioAttributesProvider, renderersFactoryProvider, loadControlProvider);
  }

  public static ExoPlayer provideTvShowPlayer(TvShowPlayerModule instance, Context context,
      SettingsRepo settingsRepo, DefaultTrackSelector trackSelector,
      AudioAttributes audioAttributes, DefaultRenderersFactory defaultRenderersFactory,
      LoadControl loadControl) {
    // checkNotNullFromProvides throws a NullPointerException if the module's method returns null,
    // so no caller ever receives a null player.
    return Preconditions.checkNotNullFromProvides(instance.provideTvShowPlayer(context, settingsRepo, trackSelector, audioAttributes, defaultRenderersFactory, loadControl));
  }
}
