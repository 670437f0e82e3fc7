/*
 * Maps an application ID string from applicationIdProvider to a fallback domain URL through
 * WebServiceModule.INSTANCE.provideFallbackDomainUrl. It takes the same kind of input as the
 * domain URL factory but calls a separate module method.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideFallbackDomainUrlFactory implements Factory<String> {
  private final Provider<String> applicationIdProvider;

  public WebServiceModule_ProvideFallbackDomainUrlFactory(Provider<String> applicationIdProvider) {
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public String get() {
    return provideFallbackDomainUrl(applicationIdProvider.get());
  }

  public static WebServiceModule_ProvideFallbackDomainUrlFactory create(Provider<String> applicationIdProvider) {
    return new WebServiceModule_ProvideFallbackDomainUrlFactory(applicationIdProvider);
  }

  public static String provideFallbackDomainUrl(String applicationId) {
    // A null fallback URL from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFallbackDomainUrl(applicationId));
  }
}
