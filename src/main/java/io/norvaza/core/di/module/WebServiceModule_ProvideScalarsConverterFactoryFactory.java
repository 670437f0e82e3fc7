/*
 * Supplies a ScalarsConverterFactory from
 * WebServiceModule.INSTANCE.provideScalarsConverterFactory. That method takes no inputs, so this
 * factory needs no providers and one shared factory object serves every caller.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WebServiceModule_ProvideScalarsConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  @Override
  public ScalarsConverterFactory get() {
    return provideScalarsConverterFactory();
  }

  public static WebServiceModule_ProvideScalarsConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScalarsConverterFactory provideScalarsConverterFactory() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideScalarsConverterFactory());
  }

  /**
   * Holder class: the JVM creates INSTANCE only when create() first touches this class, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideScalarsConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideScalarsConverterFactoryFactory();
  }
}
