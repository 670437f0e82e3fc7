/*
 * Sets the injected fields of a LinkLiveTvGridFragment from four javax.inject providers stored by
 * the constructor. Nothing is resolved until injectMembers runs. It first fills the two
 * AbsFragment members via AbsFragment_MembersInjector, then sets the fake player and download
 * actions through this class's static setters, in the order the providers are listed.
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
public final class LinkLiveTvGridFragment_MembersInjector implements MembersInjector<LinkLiveTvGridFragment> {
  // Forwarded unresolved on every injection, while the other providers are resolved with get.
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<FakePlayerAction> fakePlayerActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  // Null providers are accepted here and fail only later, when injectMembers calls get on them.
  public LinkLiveTvGridFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.fakePlayerActionProvider = fakePlayerActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
  }

  public static MembersInjector<LinkLiveTvGridFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    return new LinkLiveTvGridFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, fakePlayerActionProvider, downloadUtilsActionProvider);
  }

  @Override
  public void injectMembers(LinkLiveTvGridFragment instance) {
    // Base-class members come first, then the fragment's own two fields.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectFakePlayerAction(instance, fakePlayerActionProvider.get());
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
  }

  // Public and static so the assignment can be made without building an injector; it replaces any
  // value the field already holds.
  public static void injectFakePlayerAction(LinkLiveTvGridFragment instance,
      FakePlayerAction fakePlayerAction) {
    instance.fakePlayerAction = fakePlayerAction;
  }

  // Writes straight to the field, which must stay visible to this package for the assignment to
  // compile.
  public static void injectDownloadUtilsAction(LinkLiveTvGridFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }
}
