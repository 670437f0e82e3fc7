package io.norvaza.playberry.ui.fragment.base;

import dagger.MembersInjector;

import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

/**
 * Dagger member injector that sets the appViewModelFactory field on an AbsFragment. injectMembers
 * takes one value from the provider on each call and passes it to the public static setter. That
 * setter can also be called on its own with any AppViewModelFactory, including one that does not
 * come from the provider.
 */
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
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
  }

  public static void injectAppViewModelFactory(AbsFragment instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }
}
