/*
 * Supplies AudioAttributes by calling FakePlayerModule.provideAudioAttributes, and a null result
 * raises NullPointerException; the component wraps this factory in DoubleCheck, so it runs once
 * per component.
 */
package io.norvaza.phonefakeplayer.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private final FakePlayerModule module;

  public FakePlayerModule_ProvideAudioAttributesFactory(FakePlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(module);
  }

  public static FakePlayerModule_ProvideAudioAttributesFactory create(FakePlayerModule module) {
    return new FakePlayerModule_ProvideAudioAttributesFactory(module);
  }

  // The static form builds the value without a factory instance, with the same null check; get
  // delegates here.
  public static AudioAttributes provideAudioAttributes(FakePlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
