/*
 * Sets the appViewModelFactory field on an AbsFragment instance. The provider's value on each
 * injectMembers call goes through the static injectAppViewModelFactory, which can also be called
 * on its own.
 */
package io.norvaza.tvplayberry.ui.fragment.base;

import dagger.MembersInjector;

import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsFragment_MembersInjector implements MembersInjector<AbsFragment> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  public AbsFragment_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
  }

  public static MembersInjector<AbsFragment> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    return new AbsFragment_MembersInjector(appViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsFragment instance) {
    // A new get on the provider happens per fragment injected, so sharing one factory across
    // fragments depends on the provider's scope.
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
  }

  public static void injectAppViewModelFactory(AbsFragment instance,
      AppViewModelFactory appViewModelFactory) {
    // This is a direct field write, so the field must not be private. The fragment sees the
    // factory only once injection has completed.
    instance.appViewModelFactory = appViewModelFactory;
  }
}
