/*
 * Dagger factory that supplies a Fetch instance built by the module from the Context in
 * contextProvider. Both the Context lookup and the module call happen on every get, so each call
 * may yield a new Fetch.
 */
package io.norvaza.playberry.di.module;

import android.content.Context;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFetchFactory implements Factory<Fetch> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFetchFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Fetch get() {
    return provideFetch(module, contextProvider.get());
  }

  public static AppModule_ProvideFetchFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFetchFactory(module, contextProvider);
  }

  /**
   * Shared by get and any direct caller. A null result from the module is turned into a
   * NullPointerException.
   */
  public static Fetch provideFetch(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFetch(context));
  }
}
