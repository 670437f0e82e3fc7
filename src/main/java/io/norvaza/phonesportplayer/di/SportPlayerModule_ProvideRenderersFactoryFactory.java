/*
 * Supplies the DefaultRenderersFactory by resolving a Context from its provider on every get and
 * passing it to the module's provideRenderersFactory, rejecting a null result. In the component
 * this factory is cached with DoubleCheck, so the context is looked up and the renderers factory
 * built only once.
 */
package io.norvaza.phonesportplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportPlayerModule_ProvideRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final SportPlayerModule module;

  private final Provider<Context> contextProvider;

  public SportPlayerModule_ProvideRenderersFactoryFactory(SportPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The context is fetched from the provider on each call, so each uncached get may see a
    // different context.
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static SportPlayerModule_ProvideRenderersFactoryFactory create(SportPlayerModule module,
      Provider<Context> contextProvider) {
    return new SportPlayerModule_ProvideRenderersFactoryFactory(module, contextProvider);
  }

  /**
   * A null renderers factory from the module throws a NullPointerException.
   */
  public static DefaultRenderersFactory provideRenderersFactory(SportPlayerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context));
  }
}
