/*
 * Fills the activityClassProvider field of a NotificationManager that already exists. The static
 * setter is shared with NotificationManager_Factory, so a factory-built manager and an injected
 * one get the field set the same way.
 */
package io.norvaza.downloads.manager;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;

import javax.inject.Provider;

public final class NotificationManager_MembersInjector implements MembersInjector<NotificationManager> {
  private final Provider<IntentActivityClassAction> activityClassProvider;

  public NotificationManager_MembersInjector(
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.activityClassProvider = activityClassProvider;
  }

  public static MembersInjector<NotificationManager> create(
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new NotificationManager_MembersInjector(activityClassProvider);
  }

  @Override
  public void injectMembers(NotificationManager instance) {
    injectActivityClassProvider(instance, activityClassProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible within this package; whatever value is
   * passed, null included, is stored unchanged.
   */
  public static void injectActivityClassProvider(NotificationManager instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }
}
