/*
 * Supplies a Cast SessionManager by resolving a CastContext and passing it to
 * FakePlayerModule.provideFakeCastSessionManager; a null result raises NullPointerException. The
 * CastContext is fetched again on each get, and this factory caches nothing, so reuse depends
 * entirely on how it and its provider are wrapped.
 */
package io.norvaza.phonefakeplayer.di;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideFakeCastSessionManagerFactory implements Factory<SessionManager> {
  private final FakePlayerModule module;

  // Despite its name, this field provides a CastContext, not an Android Context; get hands that
  // CastContext to the module.
  private final Provider<CastContext> contextProvider;

  public FakePlayerModule_ProvideFakeCastSessionManagerFactory(FakePlayerModule module,
      Provider<CastContext> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return provideFakeCastSessionManager(module, contextProvider.get());
  }

  public static FakePlayerModule_ProvideFakeCastSessionManagerFactory create(FakePlayerModule module,
      Provider<CastContext> contextProvider) {
    return new FakePlayerModule_ProvideFakeCastSessionManagerFactory(module, contextProvider);
  }

  public static SessionManager provideFakeCastSessionManager(FakePlayerModule instance,
      CastContext context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFakeCastSessionManager(context));
  }
}
