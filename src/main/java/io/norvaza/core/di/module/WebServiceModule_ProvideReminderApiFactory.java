/*
 * Supplies ReminderApi by handing the Retrofit from its provider to
 * WebServiceModule.INSTANCE.provideReminderApi. Each get() asks the provider again and calls the
 * module method again, because the factory keeps no result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ReminderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideReminderApiFactory implements Factory<ReminderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideReminderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReminderApi get() {
    return provideReminderApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideReminderApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideReminderApiFactory(retrofitProvider);
  }

  public static ReminderApi provideReminderApi(Retrofit retrofit) {
    // Rejects a null from the module method with a NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideReminderApi(retrofit));
  }
}
