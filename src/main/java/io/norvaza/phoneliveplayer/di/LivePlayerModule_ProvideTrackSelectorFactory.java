/*
 * Supplies a DefaultTrackSelector by taking a Context from its provider and passing it to
 * LivePlayerModule.provideTrackSelector. The audio-track and subtitles manager factories in this
 * package take this type through their own providers.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final LivePlayerModule module;

  private final Provider<Context> contextProvider;

  public LivePlayerModule_ProvideTrackSelectorFactory(LivePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Nothing is cached here, so each get() invokes the module method again with a freshly fetched
    // Context.
    return provideTrackSelector(module, contextProvider.get());
  }

  public static LivePlayerModule_ProvideTrackSelectorFactory create(LivePlayerModule module,
      Provider<Context> contextProvider) {
    return new LivePlayerModule_ProvideTrackSelectorFactory(module, contextProvider);
  }

  public static DefaultTrackSelector provideTrackSelector(LivePlayerModule instance,
      Context context) {
    // A null track selector from the module is turned into an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector(context));
  }
}
