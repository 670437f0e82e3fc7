/*
 * Turns the application ID string from applicationIdProvider into a domain URL string by calling
 * WebServiceModule.INSTANCE.provideDomainUrl. The mapping from ID to URL lives entirely in the
 * module.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideDomainUrlFactory implements Factory<String> {
  private final Provider<String> applicationIdProvider;

  public WebServiceModule_ProvideDomainUrlFactory(Provider<String> applicationIdProvider) {
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public String get() {
    return provideDomainUrl(applicationIdProvider.get());
  }

  public static WebServiceModule_ProvideDomainUrlFactory create(Provider<String> applicationIdProvider) {
    return new WebServiceModule_ProvideDomainUrlFactory(applicationIdProvider);
  }

  public static String provideDomainUrl(String applicationId) {
    // A null URL from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideDomainUrl(applicationId));
  }
}
