/*
 * Creates LibVLC through MoviePlayerModule.provideLibVLC. On each get() it resolves the context
 * and the option list from their providers and passes them to the static provideLibVLC, which
 * throws NullPointerException if the module returns null.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class MoviePlayerModule_ProvideLibVLCFactory implements Factory<LibVLC> {
  private final MoviePlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<String>> optionsProvider;

  public MoviePlayerModule_ProvideLibVLCFactory(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public LibVLC get() {
    // The context is fetched before the options because Java evaluates arguments left to right.
    // Under DoubleCheck in the component this runs once, and the options come from their own
    // cached provider, so both users of LibVLC see one list.
    return provideLibVLC(module, contextProvider.get(), optionsProvider.get());
  }

  public static MoviePlayerModule_ProvideLibVLCFactory create(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    return new MoviePlayerModule_ProvideLibVLCFactory(module, contextProvider, optionsProvider);
  }

  public static LibVLC provideLibVLC(MoviePlayerModule instance, Context context,
      ArrayList<String> options) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLC(context, options));
  }
}
