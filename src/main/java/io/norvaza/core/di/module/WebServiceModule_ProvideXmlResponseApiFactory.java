/*
 * Produces the XmlApi binding by taking a Retrofit instance from its provider and passing it to
 * WebServiceModule.INSTANCE.provideXmlResponseApi; which Retrofit arrives is decided by the
 * provider given to create.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.XmlApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideXmlResponseApiFactory implements Factory<XmlApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideXmlResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public XmlApi get() {
    return provideXmlResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideXmlResponseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideXmlResponseApiFactory(retrofitProvider);
  }

  public static XmlApi provideXmlResponseApi(Retrofit retrofit) {
    // Throws instead of returning if the module yields null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlResponseApi(retrofit));
  }
}
