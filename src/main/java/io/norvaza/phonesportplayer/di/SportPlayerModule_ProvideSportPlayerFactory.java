/*
 * Supplies a configured ExoPlayer to the dependency graph by delegating to
 * SportPlayerModule.provideSportPlayer. Each of its six dependencies arrives as a Provider and is
 * resolved only when get() runs. A call to get() pulls a context, a settings repository, a track
 * selector, audio attributes, a renderers factory and a load control, then hands them to the
 * module method in that order. The static provideSportPlayer lets callers that already hold the
 * instances skip the Provider layer, and both paths reject a null result.
 */
package io.norvaza.phonesportplayer.di;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportPlayerModule_ProvideSportPlayerFactory implements Factory<ExoPlayer> {
  // The module instance whose provideSportPlayer method does the actual building; this class adds
  // no configuration of its own.
  private final SportPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<LoadControl> loadControlProvider;

  public SportPlayerModule_ProvideSportPlayerFactory(SportPlayerModule module,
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
    // Nothing is cached here: each get() resolves all six Providers again and calls the module
    // method again, so any reuse of a single player depends on the bindings behind this factory.
    return provideSportPlayer(module, contextProvider.get(), settingsRepoProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get(), renderersFactoryProvider.get(), loadControlProvider.get());
  }

  public static SportPlayerModule_ProvideSportPlayerFactory create(SportPlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<LoadControl> loadControlProvider) {
    // create only stores the Providers, so no dependency is resolved and no player is built until
    // get() is called.
    return new SportPlayerModule_ProvideSportPlayerFactory(module, contextProvider, settingsRepoProvider, trackSelectorProvider, audioAttributesProvider, renderersFactoryProvider, loadControlProvider);
  }

  public static ExoPlayer provideSportPlayer(SportPlayerModule instance, Context context,
      SettingsRepo settingsRepo, DefaultTrackSelector trackSelector,
      AudioAttributes audioAttributes, DefaultRenderersFactory renderersFactory,
      LoadControl loadControl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of this binding can rely on a non-null player.
    return Preconditions.checkNotNullFromProvides(instance.provideSportPlayer(context, settingsRepo, trackSelector, audioAttributes, renderersFactory, loadControl));
  }
}
