/*
 * Supplies a DefaultTrackSelector by passing a Context from its provider to the module's
 * provideTrackSelector. The player, subtitle-manager and audio-manager factories all take this
 * type.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoviePlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final MoviePlayerModule module;

  private final Provider<Context> contextProvider;

  public MoviePlayerModule_ProvideTrackSelectorFactory(MoviePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Each call resolves the Context and runs the module method again. This class has no caching
    // of its own.
    return provideTrackSelector(module, contextProvider.get());
  }

  public static MoviePlayerModule_ProvideTrackSelectorFactory create(MoviePlayerModule module,
      Provider<Context> contextProvider) {
    return new MoviePlayerModule_ProvideTrackSelectorFactory(module, contextProvider);
  }

  public static DefaultTrackSelector provideTrackSelector(MoviePlayerModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // always get a selector.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector(context));
  }
}
