/*
 * Supplies the DefaultTrackSelector built by TvShowPlayerModule. get() pulls a Context from its
 * provider and hands it to the static provideTrackSelector, which asks the module for the selector
 * and rejects null.
 */
package io.norvaza.phonetvshowplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvShowPlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final TvShowPlayerModule module;

  private final Provider<Context> contextProvider;

  public TvShowPlayerModule_ProvideTrackSelectorFactory(TvShowPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideTrackSelector(module, contextProvider.get());
  }

  public static TvShowPlayerModule_ProvideTrackSelectorFactory create(TvShowPlayerModule module,
      Provider<Context> contextProvider) {
    return new TvShowPlayerModule_ProvideTrackSelectorFactory(module, contextProvider);
  }

  public static DefaultTrackSelector provideTrackSelector(TvShowPlayerModule instance,
      Context context) {
    // Callers that already hold a Context can use this static form and skip the providers. The
    // null check applies on both paths.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector(context));
  }
}
