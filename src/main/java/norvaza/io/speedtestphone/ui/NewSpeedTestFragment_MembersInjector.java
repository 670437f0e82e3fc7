/*
 * Injects a NewSpeedTestFragment's fields from three providers fixed at construction.
 * injectMembers first sets the two base-fragment members through AbsFragment_MembersInjector, then
 * the fragment's own old speed test action. The login action is handed over as a provider, while
 * the view model factory and the old speed test action are resolved with get at the moment of
 * injection.
 */
package norvaza.io.speedtestphone.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class NewSpeedTestFragment_MembersInjector implements MembersInjector<NewSpeedTestFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToOldSpeedTestMobileAction> goToOldSpeedTestActionProvider;

  public NewSpeedTestFragment_MembersInjector(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToOldSpeedTestMobileAction> goToOldSpeedTestActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToOldSpeedTestActionProvider = goToOldSpeedTestActionProvider;
  }

  /**
   * Only wraps the constructor; the providers are stored as given and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<NewSpeedTestFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToOldSpeedTestMobileAction> goToOldSpeedTestActionProvider) {
    return new NewSpeedTestFragment_MembersInjector(
        goToLoginActionProvider, appViewModelFactoryProvider, goToOldSpeedTestActionProvider);
  }

  @Override
  public void injectMembers(NewSpeedTestFragment instance) {
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Calls get once per injection, so each fragment receives whatever factory the provider yields
    // at that moment.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectGoToOldSpeedTestAction(instance, goToOldSpeedTestActionProvider.get());
  }

  /**
   * Writes the field directly and stores the value as given; the component calls this with a value
   * it has already null-checked.
   */
  public static void injectGoToOldSpeedTestAction(NewSpeedTestFragment instance,
      GoToOldSpeedTestMobileAction goToOldSpeedTestAction) {
    instance.goToOldSpeedTestAction = goToOldSpeedTestAction;
  }
}
