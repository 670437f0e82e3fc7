/*
 * Builds UpdateRepository instances from a plain web API and the shared preference utility, taking
 * both from providers only when get is called. newInstance calls the repository constructor
 * directly for callers that already hold both values.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;

import javax.inject.Provider;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public UpdateRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public UpdateRepository get() {
    // The plain API is fetched before preferences. Each get call constructs a new repository, and
    // whether its dependencies are shared depends on the providers' scoping.
    return newInstance(plainApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static UpdateRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new UpdateRepository_Factory(plainApiProvider, sharedPreferenceUtilProvider);
  }

  public static UpdateRepository newInstance(PlainApi plainApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new UpdateRepository(plainApi, sharedPreferenceUtil);
  }
}
