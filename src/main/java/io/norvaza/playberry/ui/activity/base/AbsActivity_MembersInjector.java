/*
 * Dagger member injector that sets the appViewModelFactory field on an AbsActivity. injectMembers
 * takes one value from the provider on each call and passes it to the public static setter. That
 * setter can also be called on its own with any AppViewModelFactory, including one that does not
 * come from the provider.
 */
package io.norvaza.playberry.ui.activity.base;

import dagger.MembersInjector;

import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsActivity_MembersInjector implements MembersInjector<AbsActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  public AbsActivity_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
  }

  public static MembersInjector<AbsActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    return new AbsActivity_MembersInjector(appViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsActivity instance) {
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
  }

  public static void injectAppViewModelFactory(AbsActivity instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }
}
