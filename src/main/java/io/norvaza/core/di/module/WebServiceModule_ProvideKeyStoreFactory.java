/*
 * Hands the Android Context from contextProvider to WebServiceModule.INSTANCE.provideKeyStore and
 * returns the KeyStore it builds.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

public final class WebServiceModule_ProvideKeyStoreFactory implements Factory<KeyStore> {
  private final Provider<Context> contextProvider;

  public WebServiceModule_ProvideKeyStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(contextProvider.get());
  }

  public static WebServiceModule_ProvideKeyStoreFactory create(Provider<Context> contextProvider) {
    return new WebServiceModule_ProvideKeyStoreFactory(contextProvider);
  }

  public static KeyStore provideKeyStore(Context context) {
    // No checkNotNullFromProvides wraps this call, unlike the other factories here, so a null
    // KeyStore from the module is passed straight to the caller.
    return WebServiceModule.INSTANCE.provideKeyStore(context);
  }
}
