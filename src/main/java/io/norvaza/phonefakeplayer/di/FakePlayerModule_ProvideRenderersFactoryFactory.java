/*
 * Supplies a DefaultRenderersFactory by passing the context from its provider to
 * FakePlayerModule.provideRenderersFactory, and a null result raises NullPointerException. The
 * context is resolved on each get and no result is kept; in DaggerFakePlayerComponent this factory
 * is wrapped in DoubleCheck, so ExoPlayer receives one shared renderers factory.
 */
package io.norvaza.phonefakeplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final FakePlayerModule module;

  private final Provider<Context> contextProvider;

  public FakePlayerModule_ProvideRenderersFactoryFactory(FakePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static FakePlayerModule_ProvideRenderersFactoryFactory create(FakePlayerModule module,
      Provider<Context> contextProvider) {
    return new FakePlayerModule_ProvideRenderersFactoryFactory(module, contextProvider);
  }

  // The static form is used by get and can be called directly with a ready Context; it has the
  // same null check.
  public static DefaultRenderersFactory provideRenderersFactory(FakePlayerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context));
  }
}
