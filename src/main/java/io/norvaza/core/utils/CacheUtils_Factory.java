/*
 * Creates a CacheUtils for Dagger by resolving an Android Context from the stored provider and
 * passing it to the constructor. Each get call resolves the provider again and builds a new
 * CacheUtils.
 */
package io.norvaza.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheUtils_Factory implements Factory<CacheUtils> {
  private final Provider<Context> contextProvider;

  public CacheUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheUtils get() {
    return newInstance(contextProvider.get());
  }

  public static CacheUtils_Factory create(Provider<Context> contextProvider) {
    return new CacheUtils_Factory(contextProvider);
  }

  public static CacheUtils newInstance(Context context) {
    return new CacheUtils(context);
  }
}
