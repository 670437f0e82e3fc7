/*
 * Injects the dependencies of an existing DownloadFragment in two stages: first the two members it
 * inherits, set through AbsFragment_MembersInjector, then its own details-navigation, playback,
 * delete and download-utility actions. The log-in action is passed on as its Provider, while every
 * other dependency is resolved with get() at injection time. injectMembers must run before the
 * fragment uses any of these fields, since the injector does not create the fragment.
 */
package io.norvaza.downloads.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction;
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToDetailsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class DownloadFragment_MembersInjector implements MembersInjector<DownloadFragment> {
  /**
   * This provider is handed to the base class as it is; this injector never calls get() on it.
   */
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToDetailsAction> goToDetailsActionProvider;

  private final Provider<PlayVODNavigationAction> playVODActionProvider;

  private final Provider<DeleteDownloadsAction> deleteDownloadsActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  public DownloadFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToDetailsAction> goToDetailsActionProvider,
      Provider<PlayVODNavigationAction> playVODActionProvider,
      Provider<DeleteDownloadsAction> deleteDownloadsActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToDetailsActionProvider = goToDetailsActionProvider;
    this.playVODActionProvider = playVODActionProvider;
    this.deleteDownloadsActionProvider = deleteDownloadsActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
  }

  /**
   * Forwards the providers to the constructor in the same parameter order; every call returns a
   * new injector with no shared state.
   */
  public static MembersInjector<DownloadFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToDetailsAction> goToDetailsActionProvider,
      Provider<PlayVODNavigationAction> playVODActionProvider,
      Provider<DeleteDownloadsAction> deleteDownloadsActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider) {
    return new DownloadFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, goToDetailsActionProvider, playVODActionProvider, deleteDownloadsActionProvider, downloadUtilsActionProvider);
  }

  @Override
  public void injectMembers(DownloadFragment instance) {
    // Base-class members are set before the subclass fields. The log-in provider is passed whole,
    // so when or whether a GoToLoginAction gets built is left to the code holding that provider.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Unlike the log-in action, the view model factory is resolved right away, so the fragment
    // receives a ready instance.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The fragment's own fields follow, one provider call each; if a provider throws, the fields
    // after it in this sequence stay unassigned.
    injectGoToDetailsAction(instance, goToDetailsActionProvider.get());
    injectPlayVODAction(instance, playVODActionProvider.get());
    injectDeleteDownloadsAction(instance, deleteDownloadsActionProvider.get());
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
  }

  /**
   * These static setters assign fields directly, so the fragment's fields must remain reachable
   * from this package; each can be called on its own to set a single action.
   */
  public static void injectGoToDetailsAction(DownloadFragment instance,
      GoToDetailsAction goToDetailsAction) {
    instance.goToDetailsAction = goToDetailsAction;
  }

  public static void injectPlayVODAction(DownloadFragment instance,
      PlayVODNavigationAction playVODAction) {
    instance.playVODAction = playVODAction;
  }

  public static void injectDeleteDownloadsAction(DownloadFragment instance,
      DeleteDownloadsAction deleteDownloadsAction) {
    instance.deleteDownloadsAction = deleteDownloadsAction;
  }

  public static void injectDownloadUtilsAction(DownloadFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }
}
