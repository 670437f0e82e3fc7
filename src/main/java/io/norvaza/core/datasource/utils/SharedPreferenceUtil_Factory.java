/*
 * Builds SharedPreferenceUtil objects for Dagger from an Android Context. The Context provider is
 * stored and asked only in get(). Each call therefore yields a new SharedPreferenceUtil bound to
 * whatever Context the provider returns at that moment.
 */
package io.norvaza.core.datasource.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferenceUtil_Factory implements Factory<SharedPreferenceUtil> {
  private final Provider<Context> contextProvider;

  public SharedPreferenceUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceUtil get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPreferenceUtil_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferenceUtil_Factory(contextProvider);
  }

  // Direct construction for callers that already have a Context.
  public static SharedPreferenceUtil newInstance(Context context) {
    return new SharedPreferenceUtil(context);
  }
}
