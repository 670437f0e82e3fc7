/*
 * Supplies a DefaultTrackSelector by passing a Context, which is resolved from its Provider on
 * each get(), to SportPlayerModule.provideTrackSelector.
 */
package io.norvaza.phonesportplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportPlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final SportPlayerModule module;

  private final Provider<Context> contextProvider;

  public SportPlayerModule_ProvideTrackSelectorFactory(SportPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideTrackSelector(module, contextProvider.get());
  }

  public static SportPlayerModule_ProvideTrackSelectorFactory create(SportPlayerModule module,
      Provider<Context> contextProvider) {
    return new SportPlayerModule_ProvideTrackSelectorFactory(module, contextProvider);
  }

  public static DefaultTrackSelector provideTrackSelector(SportPlayerModule instance,
      Context context) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // consumers of DefaultTrackSelector, such as the ExoPlayer and AudioTrackManager factories.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector(context));
  }
}
