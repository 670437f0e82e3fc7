/*
 * Supplies a user agent String built by MediaPlayerModule from a Context supplied by
 * contextProvider.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerModule_ProvideUserAgentFactory implements Factory<String> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideUserAgentFactory(MediaPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched and the module is called on every get, so the string is recomputed
    // each time unless scoping elsewhere caches it.
    return provideUserAgent(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideUserAgentFactory create(MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideUserAgentFactory(module, contextProvider);
  }

  public static String provideUserAgent(MediaPlayerModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException for a null string, so consumers
    // always receive a value.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgent(context));
  }
}
