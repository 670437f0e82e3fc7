/*
 * Supplies a LibVLC by resolving a Context and an option list from their providers on every get
 * and passing both to the module's provideLibVLC. A null result is rejected. In the component the
 * options provider is cached, so this factory always receives the same list.
 */
package io.norvaza.phonesportplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class SportPlayerModule_ProvideLibVLCFactory implements Factory<LibVLC> {
  private final SportPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<String>> optionsProvider;

  public SportPlayerModule_ProvideLibVLCFactory(SportPlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public LibVLC get() {
    // The context provider is called before the options provider, so any failure in the context
    // lookup happens first.
    return provideLibVLC(module, contextProvider.get(), optionsProvider.get());
  }

  public static SportPlayerModule_ProvideLibVLCFactory create(SportPlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    return new SportPlayerModule_ProvideLibVLCFactory(module, contextProvider, optionsProvider);
  }

  /**
   * Takes already-resolved arguments, so it can be called without building provider objects; a
   * null LibVLC from the module throws a NullPointerException.
   */
  public static LibVLC provideLibVLC(SportPlayerModule instance, Context context,
      ArrayList<String> options) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLC(context, options));
  }
}
