/*
 * Supplies a String binding by handing a SharedPreferenceUtil and a second String to
 * WebServiceModule.INSTANCE.provideVersionName and returning its result. Both inputs come from
 * providers that are queried again on every get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

public final class WebServiceModule_ProvideVersionNameFactory implements Factory<String> {
  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This input is passed as the versionName argument. The String that get() returns comes from the
   * module method, not straight from this provider.
   */
  private final Provider<String> versionNameProvider;

  public WebServiceModule_ProvideVersionNameFactory(
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<String> versionNameProvider) {
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public String get() {
    // The SharedPreferenceUtil is fetched before the String, following Java's left-to-right
    // argument order.
    return provideVersionName(sharedPreferenceUtilProvider.get(), versionNameProvider.get());
  }

  public static WebServiceModule_ProvideVersionNameFactory create(
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<String> versionNameProvider) {
    return new WebServiceModule_ProvideVersionNameFactory(sharedPreferenceUtilProvider, versionNameProvider);
  }

  public static String provideVersionName(SharedPreferenceUtil sharedPreferenceUtil,
      String versionName) {
    // A null from the module method throws NullPointerException, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideVersionName(sharedPreferenceUtil, versionName));
  }
}
