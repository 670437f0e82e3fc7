/*
 * Supplies NotificationManager objects to Dagger. Each get() call builds a new manager from the
 * Context provider, then sets its activityClassProvider field through
 * NotificationManager_MembersInjector, so construction and field injection always happen in that
 * order. Both providers are queried again on every call; nothing is cached here.
 */
package io.norvaza.downloads.manager;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;

import javax.inject.Provider;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IntentActivityClassAction> activityClassProvider;

  public NotificationManager_Factory(Provider<Context> contextProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.contextProvider = contextProvider;
    this.activityClassProvider = activityClassProvider;
  }

  @Override
  public NotificationManager get() {
    // The constructor takes only the Context, so the activity-class dependency can be assigned
    // only once the instance exists; a caller that used newInstance alone would get a manager with
    // that field unset.
    NotificationManager instance = newInstance(contextProvider.get());
    NotificationManager_MembersInjector.injectActivityClassProvider(instance, activityClassProvider.get());
    return instance;
  }

  public static NotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new NotificationManager_Factory(contextProvider, activityClassProvider);
  }

  public static NotificationManager newInstance(Context context) {
    return new NotificationManager(context);
  }
}
