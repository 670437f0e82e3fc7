/*
 * Supplies a CastPlayer by resolving a CastContext from its provider and passing it to
 * FakePlayerModule.provideFakeCastPlayer; a null result raises NullPointerException. Because the
 * CastContext is resolved first, a failure there surfaces before the module method runs, and this
 * factory keeps no player between calls.
 */
package io.norvaza.phonefakeplayer.di;

import androidx.media3.cast.CastPlayer;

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
public final class FakePlayerModule_ProvideFakeCastPlayerFactory implements Factory<CastPlayer> {
  private final FakePlayerModule module;

  // Resolved on every get, so whether players share one CastContext depends on the provider passed
  // in.
  private final Provider<CastContext> castContextProvider;

  public FakePlayerModule_ProvideFakeCastPlayerFactory(FakePlayerModule module,
      Provider<CastContext> castContextProvider) {
    this.module = module;
    this.castContextProvider = castContextProvider;
  }

  @Override
  public CastPlayer get() {
    return provideFakeCastPlayer(module, castContextProvider.get());
  }

  public static FakePlayerModule_ProvideFakeCastPlayerFactory create(FakePlayerModule module,
      Provider<CastContext> castContextProvider) {
    return new FakePlayerModule_ProvideFakeCastPlayerFactory(module, castContextProvider);
  }

  public static CastPlayer provideFakeCastPlayer(FakePlayerModule instance,
      CastContext castContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideFakeCastPlayer(castContext));
  }
}
