/*
 * Fills a LinkLiveTvCoordinatorFragment's injected fields from three javax.inject providers held
 * since construction. Creating the injector resolves nothing. Each injectMembers call first sets
 * the two members declared for AbsFragment through AbsFragment_MembersInjector, then assigns the
 * download action directly.
 */
package io.norvaza.phonefakescreen.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkLiveTvCoordinatorFragment_MembersInjector implements MembersInjector<LinkLiveTvCoordinatorFragment> {
  // Handed over as the provider itself on each injection and never resolved with get in this
  // class.
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  public LinkLiveTvCoordinatorFragment_MembersInjector(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
  }

  public static MembersInjector<LinkLiveTvCoordinatorFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    return new LinkLiveTvCoordinatorFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, downloadUtilsActionProvider);
  }

  // A null provider stored by the constructor surfaces only here, as a NullPointerException from
  // get.
  @Override
  public void injectMembers(LinkLiveTvCoordinatorFragment instance) {
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // Runs after the base-class members, so the fragment's own field is set last.
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
  }

  // Static so the field can be set on a fragment without an injector instance; it writes straight
  // to the field, which must therefore be reachable from this package.
  public static void injectDownloadUtilsAction(LinkLiveTvCoordinatorFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }
}
