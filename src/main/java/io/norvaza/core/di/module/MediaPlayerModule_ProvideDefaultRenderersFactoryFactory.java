/*
 * Supplies an ExoPlayer DefaultRenderersFactory built by MediaPlayerModule from a Context. Its
 * output type is one of the inputs the video player factory asks for.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(MediaPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The Context is fetched and the module is called on each get; this class stores no renderers
    // factory.
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultRenderersFactoryFactory create(MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideDefaultRenderersFactory(MediaPlayerModule instance, Context context) {
    // A null from the module becomes a NullPointerException here, before it can reach the player.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultRenderersFactory(context));
  }
}
