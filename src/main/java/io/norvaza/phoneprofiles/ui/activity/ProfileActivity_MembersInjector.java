/*
 * Injects ProfileActivity's fields from five providers. Two fields belonging to the base activity
 * are set through AbsActivity_MembersInjector, and the three ProfileActivity fields through the
 * static methods here. DaggerProfilesComponent also calls those static methods directly with ready
 * values instead of going through injectMembers.
 */
package io.norvaza.phoneprofiles.ui.activity;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.general.ProfileNavigationAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  // Providers are kept rather than values, so each injectMembers call pulls current instances.
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<ProfileNavigationAction> profileNavigationActionProvider;

  private final Provider<PhoneSettingsAction> phoneSettingsActionProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public ProfileActivity_MembersInjector(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<ProfileNavigationAction> profileNavigationActionProvider,
      Provider<PhoneSettingsAction> phoneSettingsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.profileNavigationActionProvider = profileNavigationActionProvider;
    this.phoneSettingsActionProvider = phoneSettingsActionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  // Same as the constructor, typed as the MembersInjector interface.
  public static MembersInjector<ProfileActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<ProfileNavigationAction> profileNavigationActionProvider,
      Provider<PhoneSettingsAction> phoneSettingsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new ProfileActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, profileNavigationActionProvider, phoneSettingsActionProvider, networkCheckerProvider);
  }

  // Each call reads every provider except goToLoginActionProvider once, so injecting the same
  // activity twice replaces its fields with whatever the providers return then.
  @Override
  public void injectMembers(ProfileActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The provider itself is stored, leaving the lookup to the activity.
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    injectProfileNavigationAction(instance, profileNavigationActionProvider.get());
    injectPhoneSettingsAction(instance, phoneSettingsActionProvider.get());
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  // Writes the field directly, so profileNavigationAction and the two fields set below must not be
  // private in ProfileActivity; no null check is done here.
  public static void injectProfileNavigationAction(ProfileActivity instance,
      ProfileNavigationAction profileNavigationAction) {
    instance.profileNavigationAction = profileNavigationAction;
  }

  public static void injectPhoneSettingsAction(ProfileActivity instance,
      PhoneSettingsAction phoneSettingsAction) {
    instance.phoneSettingsAction = phoneSettingsAction;
  }

  public static void injectNetworkChecker(ProfileActivity instance,
      NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
