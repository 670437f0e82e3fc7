/*
 * Supplies the QRCodeApi binding: each get asks retrofitProvider for a Retrofit and passes it to
 * WebServiceModule's provideQRCodeResponseApi. Nothing is kept here, so every call returns
 * whatever that module method returns.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.QRCodeApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideQRCodeResponseApiFactory implements Factory<QRCodeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideQRCodeResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QRCodeApi get() {
    return provideQRCodeResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideQRCodeResponseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideQRCodeResponseApiFactory(retrofitProvider);
  }

  public static QRCodeApi provideQRCodeResponseApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null api never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideQRCodeResponseApi(retrofit));
  }
}
