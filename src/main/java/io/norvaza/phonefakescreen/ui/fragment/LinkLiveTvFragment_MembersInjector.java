/*
 * Fills a LinkLiveTvFragment's injected fields from four javax.inject providers kept from
 * construction. Building the injector only stores them. injectMembers sets the two AbsFragment
 * members through AbsFragment_MembersInjector first, then the fake player action and the download
 * action declared on the fragment itself. Each of those last three is resolved by one get call per
 * injection.
 */
package io.norvaza.phonefakescreen.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkLiveTvFragment_MembersInjector implements MembersInjector<LinkLiveTvFragment> {
  // Passed on as a provider, unlike the other three, so no GoToLoginAction is obtained in this
  // class.
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<FakePlayerAction> fakePlayerActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  public LinkLiveTvFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.fakePlayerActionProvider = fakePlayerActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
  }

  // Does the same as the constructor, but hands the injector back typed as MembersInjector.
  public static MembersInjector<LinkLiveTvFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    return new LinkLiveTvFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, fakePlayerActionProvider, downloadUtilsActionProvider);
  }

  // Each get runs once per call, so injecting the same fragment twice asks every resolving
  // provider again; whether that yields the same objects depends on the providers' bindings.
  @Override
  public void injectMembers(LinkLiveTvFragment instance) {
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectFakePlayerAction(instance, fakePlayerActionProvider.get());
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
  }

  // Plain field write with no null check, so a null argument leaves the field null.
  public static void injectFakePlayerAction(LinkLiveTvFragment instance,
      FakePlayerAction fakePlayerAction) {
    instance.fakePlayerAction = fakePlayerAction;
  }

  public static void injectDownloadUtilsAction(LinkLiveTvFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }
}
