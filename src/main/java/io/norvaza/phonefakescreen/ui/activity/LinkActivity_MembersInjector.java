/*
 * Fills a LinkActivity's injected fields from five providers. The two base-activity members go
 * through AbsActivity_MembersInjector, and three LinkActivity fields are assigned directly. The
 * static inject methods need no injector instance, so a component can set the fields from values
 * it already holds. injectMembers resolves the providers and passes the results to those methods.
 */
package io.norvaza.phonefakescreen.ui.activity;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

import javax.inject.Provider;

public final class LinkActivity_MembersInjector implements MembersInjector<LinkActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  private final Provider<FakePlayerAction> fakePlayerActionProvider;

  private final Provider<PhoneFakeScreenAction> phoneFakeScreenActionProvider;

  public LinkActivity_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<PhoneFakeScreenAction> phoneFakeScreenActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
    this.fakePlayerActionProvider = fakePlayerActionProvider;
    this.phoneFakeScreenActionProvider = phoneFakeScreenActionProvider;
  }

  /**
   * Stores the providers without calling get, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LinkActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<PhoneFakeScreenAction> phoneFakeScreenActionProvider) {
    return new LinkActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, downloadUtilsActionProvider, fakePlayerActionProvider, phoneFakeScreenActionProvider);
  }

  @Override
  public void injectMembers(LinkActivity instance) {
    // Each provider is resolved once per injection, except the login action. Its provider is
    // passed as it is, so the activity can resolve it later.
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
    injectFakePlayerAction(instance, fakePlayerActionProvider.get());
    injectPhoneFakeScreenAction(instance, phoneFakeScreenActionProvider.get());
  }

  /**
   * Assigns the package-visible field directly with no check, so a null argument is stored as
   * given.
   */
  public static void injectDownloadUtilsAction(LinkActivity instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }

  public static void injectFakePlayerAction(LinkActivity instance,
      FakePlayerAction fakePlayerAction) {
    instance.fakePlayerAction = fakePlayerAction;
  }

  public static void injectPhoneFakeScreenAction(LinkActivity instance,
      PhoneFakeScreenAction phoneFakeScreenAction) {
    instance.phoneFakeScreenAction = phoneFakeScreenAction;
  }
}
