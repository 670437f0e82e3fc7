/*
 * Supplies the GsonConverterFactory from WebServiceModule.INSTANCE. It takes no inputs, so one
 * factory object without state is shared by all users.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactory();
  }

  public static WebServiceModule_ProvideGsonConverterFactoryFactory create() {
    // Every create() returns the same holder instance, since this factory keeps no per-call state.
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverterFactory() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideGsonConverterFactory());
  }

  /**
   * The JVM initializes InstanceHolder only when create() first reads INSTANCE. Class
   * initialization then builds it once, even if threads race.
   */
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideGsonConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideGsonConverterFactoryFactory();
  }
}
