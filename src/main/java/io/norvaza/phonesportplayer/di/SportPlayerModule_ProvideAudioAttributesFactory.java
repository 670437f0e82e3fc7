/*
 * Supplies AudioAttributes by calling the module's provideAudioAttributes on every get and
 * rejecting a null result; the component wraps this factory in DoubleCheck, so the module call
 * runs once per component.
 */
package io.norvaza.phonesportplayer.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SportPlayerModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private final SportPlayerModule module;

  public SportPlayerModule_ProvideAudioAttributesFactory(SportPlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(module);
  }

  public static SportPlayerModule_ProvideAudioAttributesFactory create(SportPlayerModule module) {
    return new SportPlayerModule_ProvideAudioAttributesFactory(module);
  }

  /**
   * Static entry point that needs no factory instance. checkNotNullFromProvides throws a
   * NullPointerException when the module returns null.
   */
  public static AudioAttributes provideAudioAttributes(SportPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
