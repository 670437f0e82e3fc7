/*
 * Supplies a CastContext by passing the context from its provider to
 * FakePlayerModule.provideFakeCastContext, and a null result raises NullPointerException. The
 * context is read on each get, not when the factory is constructed, and nothing is cached here.
 */
package io.norvaza.phonefakeplayer.di;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideFakeCastContextFactory implements Factory<CastContext> {
  private final FakePlayerModule module;

  private final Provider<Context> contextProvider;

  public FakePlayerModule_ProvideFakeCastContextFactory(FakePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastContext get() {
    return provideFakeCastContext(module, contextProvider.get());
  }

  public static FakePlayerModule_ProvideFakeCastContextFactory create(FakePlayerModule module,
      Provider<Context> contextProvider) {
    return new FakePlayerModule_ProvideFakeCastContextFactory(module, contextProvider);
  }

  // The instance get delegates to this static method, which holds the null check; callers that
  // already have a Context can use it directly.
  public static CastContext provideFakeCastContext(FakePlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFakeCastContext(context));
  }
}
