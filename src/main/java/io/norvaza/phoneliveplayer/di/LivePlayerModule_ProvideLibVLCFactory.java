/*
 * Supplies the LibVLC binding by resolving the context and the VLC options list on each get and
 * passing them to the module's provideLibVLC; a null result throws a NullPointerException. In the
 * component this factory is cached, so one LibVLC serves both the VLC MediaPlayer and
 * VLCPlayerManager.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerModule_ProvideLibVLCFactory implements Factory<LibVLC> {
  private final LivePlayerModule module;

  private final Provider<Context> contextProvider;

  // Source of the VLC option strings. In the component it is the cached options provider, which is
  // built from settings.
  private final Provider<ArrayList<String>> optionsProvider;

  public LivePlayerModule_ProvideLibVLCFactory(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public LibVLC get() {
    // The context is resolved first, then the options. With the component's providers, the first
    // LibVLC request also triggers building the options list.
    return provideLibVLC(module, contextProvider.get(), optionsProvider.get());
  }

  public static LivePlayerModule_ProvideLibVLCFactory create(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> optionsProvider) {
    return new LivePlayerModule_ProvideLibVLCFactory(module, contextProvider, optionsProvider);
  }

  // Static entry point that calls the module and null-checks its result. It also accepts a list
  // the caller built itself.
  public static LibVLC provideLibVLC(LivePlayerModule instance, Context context,
      ArrayList<String> options) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLC(context, options));
  }
}
