/*
 * Supplies the DefaultRenderersFactory built by TvShowPlayerModule through Dagger's Factory
 * interface. get() takes a Context from the injected provider and passes it, with the module, to
 * the static provideRenderersFactory. That method calls the module and refuses a null return.
 */
package io.norvaza.phonetvshowplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvShowPlayerModule_ProvideRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final TvShowPlayerModule module;

  private final Provider<Context> contextProvider;

  public TvShowPlayerModule_ProvideRenderersFactoryFactory(TvShowPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The Context is fetched on every call and nothing is cached here, so each get() builds from
    // whatever the provider yields at that moment.
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static TvShowPlayerModule_ProvideRenderersFactoryFactory create(TvShowPlayerModule module,
      Provider<Context> contextProvider) {
    return new TvShowPlayerModule_ProvideRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideRenderersFactory(TvShowPlayerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context));
  }
}
