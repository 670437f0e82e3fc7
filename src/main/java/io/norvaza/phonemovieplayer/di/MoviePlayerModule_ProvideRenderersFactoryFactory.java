/*
 * Supplies a DefaultRenderersFactory by taking a Context from its provider and passing it to the
 * module's provideRenderersFactory. The movie-player factory uses this type as one of its inputs.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoviePlayerModule_ProvideRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final MoviePlayerModule module;

  private final Provider<Context> contextProvider;

  public MoviePlayerModule_ProvideRenderersFactoryFactory(MoviePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The Context is resolved again on every get(), and the module method runs once per call.
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static MoviePlayerModule_ProvideRenderersFactoryFactory create(MoviePlayerModule module,
      Provider<Context> contextProvider) {
    return new MoviePlayerModule_ProvideRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideRenderersFactory(MoviePlayerModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException here rather than a null renderers
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context));
  }
}
