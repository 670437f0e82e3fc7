/*
 * Sets the StartupNotificationManager field of an AbsLifecycleService: injectMembers takes a value
 * from the stored provider on each call and passes it to the static setter, which writes the field
 * directly.
 */
package io.norvaza.core.background;

import dagger.MembersInjector;

import io.norvaza.core.utils.StartupNotificationManager;

import javax.inject.Provider;

public final class AbsLifecycleService_MembersInjector implements MembersInjector<AbsLifecycleService> {
  private final Provider<StartupNotificationManager> startupNotificationManagerProvider;

  public AbsLifecycleService_MembersInjector(
      Provider<StartupNotificationManager> startupNotificationManagerProvider) {
    this.startupNotificationManagerProvider = startupNotificationManagerProvider;
  }

  public static MembersInjector<AbsLifecycleService> create(
      Provider<StartupNotificationManager> startupNotificationManagerProvider) {
    return new AbsLifecycleService_MembersInjector(startupNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AbsLifecycleService instance) {
    // get() is called once per injection, so whether two services share one manager depends on the
    // provider's scope.
    injectStartupNotificationManager(instance, startupNotificationManagerProvider.get());
  }

  public static void injectStartupNotificationManager(AbsLifecycleService instance,
      StartupNotificationManager startupNotificationManager) {
    // Assigns the field directly, so it must stay visible to this package and not be private.
    instance.startupNotificationManager = startupNotificationManager;
  }
}
