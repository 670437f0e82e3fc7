/*
 * Supplies a DefaultRenderersFactory by taking a Context from its provider on each get() and
 * passing it to LivePlayerModule.provideRenderersFactory. The factory caches nothing, so every
 * get() runs the module method again.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePlayerModule_ProvideRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final LivePlayerModule module;

  private final Provider<Context> contextProvider;

  public LivePlayerModule_ProvideRenderersFactoryFactory(LivePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The Context is fetched at call time rather than at construction, so it is resolved only when
    // a renderers factory is actually requested.
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static LivePlayerModule_ProvideRenderersFactoryFactory create(LivePlayerModule module,
      Provider<Context> contextProvider) {
    return new LivePlayerModule_ProvideRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideRenderersFactory(LivePlayerModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // renderers factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context));
  }
}
