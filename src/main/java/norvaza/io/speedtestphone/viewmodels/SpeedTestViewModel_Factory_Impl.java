/*
 * Adapts SpeedTestViewModel_Factory to the SpeedTestViewModel.Factory interface, passing the
 * SavedStateHandle given to create straight through to the delegate's get. Both static methods
 * wrap one new adapter in an InstanceFactory, so the returned provider gives back that same
 * adapter on every get; they differ only in whether the provider type is javax.inject or
 * dagger.internal.
 */
package norvaza.io.speedtestphone.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SpeedTestViewModel_Factory_Impl implements SpeedTestViewModel.Factory {
  private final SpeedTestViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an adapter through the static methods.
   */
  SpeedTestViewModel_Factory_Impl(SpeedTestViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SpeedTestViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<SpeedTestViewModel.Factory> create(SpeedTestViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SpeedTestViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SpeedTestViewModel.Factory> createFactoryProvider(
      SpeedTestViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SpeedTestViewModel_Factory_Impl(delegateFactory));
  }
}
