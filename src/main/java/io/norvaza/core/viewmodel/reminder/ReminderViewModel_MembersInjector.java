/*
 * Sets the Dispatchers member on a ReminderViewModel that was constructed elsewhere, by handing a
 * value from the held provider to AbsViewModel_MembersInjector.injectDispatcher.
 */
package io.norvaza.core.viewmodel.reminder;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ReminderViewModel_MembersInjector implements MembersInjector<ReminderViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public ReminderViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ReminderViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new ReminderViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(ReminderViewModel instance) {
    // The provider is asked again for every instance injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
