/*
 * Exposes the SimpleXmlConverterFactory binding; because it takes no inputs, one shared factory
 * object serves every caller and get() simply delegates to
 * WebServiceModule.INSTANCE.provideXmlConverterFactory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class WebServiceModule_ProvideXmlConverterFactoryFactory implements Factory<SimpleXmlConverterFactory> {
  @Override
  public SimpleXmlConverterFactory get() {
    return provideXmlConverterFactory();
  }

  public static WebServiceModule_ProvideXmlConverterFactoryFactory create() {
    // Hands back the single instance held by InstanceHolder, which the JVM creates on first
    // access, instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static SimpleXmlConverterFactory provideXmlConverterFactory() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlConverterFactory());
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideXmlConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideXmlConverterFactoryFactory();
  }
}
