/*
 * Produces RetrofitReminderDataSource objects for Dagger from a ReminderApi. The provider is
 * stored at construction and queried only in get(), which builds a new data source through
 * newInstance on each call.
 */
package io.norvaza.core.datasource.source.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.ws.api.ReminderApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetrofitReminderDataSource_Factory implements Factory<RetrofitReminderDataSource> {
  private final Provider<ReminderApi> reminderApiProvider;

  public RetrofitReminderDataSource_Factory(Provider<ReminderApi> reminderApiProvider) {
    this.reminderApiProvider = reminderApiProvider;
  }

  @Override
  public RetrofitReminderDataSource get() {
    // Nothing is cached, so two calls give two data sources, each holding whatever ReminderApi the
    // provider returns.
    return newInstance(reminderApiProvider.get());
  }

  public static RetrofitReminderDataSource_Factory create(
      Provider<ReminderApi> reminderApiProvider) {
    return new RetrofitReminderDataSource_Factory(reminderApiProvider);
  }

  public static RetrofitReminderDataSource newInstance(ReminderApi reminderApi) {
    return new RetrofitReminderDataSource(reminderApi);
  }
}
