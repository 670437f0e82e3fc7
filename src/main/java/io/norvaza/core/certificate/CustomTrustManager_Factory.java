/*
 * Supplies CustomTrustManager instances to Dagger. Each call to get asks the injected provider for
 * a KeyStore and passes it to the constructor through newInstance.
 */
package io.norvaza.core.certificate;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

public final class CustomTrustManager_Factory implements Factory<CustomTrustManager> {
  private final Provider<KeyStore> additionalKeyStoreProvider;

  public CustomTrustManager_Factory(Provider<KeyStore> additionalKeyStoreProvider) {
    this.additionalKeyStoreProvider = additionalKeyStoreProvider;
  }

  @Override
  public CustomTrustManager get() {
    return newInstance(additionalKeyStoreProvider.get());
  }

  public static CustomTrustManager_Factory create(
      Provider<KeyStore> additionalKeyStoreProvider) {
    return new CustomTrustManager_Factory(additionalKeyStoreProvider);
  }

  /**
   * Static path that skips the provider, so a caller that already holds the extra key store can
   * build the trust manager directly.
   */
  public static CustomTrustManager newInstance(KeyStore additionalKeyStore) {
    return new CustomTrustManager(additionalKeyStore);
  }
}
