/*
 * Adapts TvShowPlayerModule.provideLibVLC to a Dagger Factory. Each get() resolves the context and
 * option list from their providers at call time, then passes both to the module. This class caches
 * nothing, and a null LibVLC from the module raises NullPointerException.
 */
package io.norvaza.phonetvshowplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class TvShowPlayerModule_ProvideLibVLCFactory implements Factory<LibVLC> {
  private final TvShowPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<String>> optionsProvider;

  public TvShowPlayerModule_ProvideLibVLCFactory(TvShowPlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public LibVLC get() {
    // Context is resolved before options. In the component, the options provider is scoped, so the
    // first LibVLC request may also trigger building the option list.
    return provideLibVLC(module, contextProvider.get(), optionsProvider.get());
  }

  public static TvShowPlayerModule_ProvideLibVLCFactory create(TvShowPlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    return new TvShowPlayerModule_ProvideLibVLCFactory(module, contextProvider, optionsProvider);
  }

  public static LibVLC provideLibVLC(TvShowPlayerModule instance, Context context,
      ArrayList<String> options) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLC(context, options));
  }
}
