/*
 * Sets the appViewModelFactory field on an AbsActivity instance. injectMembers takes the value
 * from the held provider and hands it to the static injectAppViewModelFactory, which callers can
 * also use directly.
 */
package io.norvaza.tvplayberry.ui.activity.base;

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
    // The field is written directly, so it must be reachable from this package. The activity holds
    // a factory only after injection has run, and reading it earlier yields the field's prior
    // value.
    instance.appViewModelFactory = appViewModelFactory;
  }
}
