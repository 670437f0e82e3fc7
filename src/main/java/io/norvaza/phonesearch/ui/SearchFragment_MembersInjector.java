/*
 * Injects a SearchFragment's dependencies from seven providers. An instance made via create or the
 * constructor holds the providers, and injectMembers resolves them at injection time and writes
 * each result into the fragment. Base-class members go through AbsFragment_MembersInjector and the
 * fragment's own fields through the static setters below. Those setters are public so a component
 * can call them directly with values it has already built, as DaggerSearchScreenComponent does.
 */
package io.norvaza.phonesearch.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadSportEventAction;
import io.norvaza.core.di.actions.mobile.GoToDetailsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction;
import io.norvaza.core.di.actions.mobile.PlaySportEventAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  // Never resolved here; the provider itself is handed to the base-class injector.
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToSearchCategoryAction> goToSearchCategoryActionProvider;

  private final Provider<GoToDetailsAction> goToDetailsActionProvider;

  private final Provider<DownloadSportEventAction> downloadSportEventActionProvider;

  private final Provider<PlaySportEventAction> playSportEventActionProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public SearchFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToSearchCategoryAction> goToSearchCategoryActionProvider,
      Provider<GoToDetailsAction> goToDetailsActionProvider,
      Provider<DownloadSportEventAction> downloadSportEventActionProvider,
      Provider<PlaySportEventAction> playSportEventActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToSearchCategoryActionProvider = goToSearchCategoryActionProvider;
    this.goToDetailsActionProvider = goToDetailsActionProvider;
    this.downloadSportEventActionProvider = downloadSportEventActionProvider;
    this.playSportEventActionProvider = playSportEventActionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  // Equivalent to the constructor; it returns the MembersInjector interface so callers depend only
  // on that type.
  public static MembersInjector<SearchFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToSearchCategoryAction> goToSearchCategoryActionProvider,
      Provider<GoToDetailsAction> goToDetailsActionProvider,
      Provider<DownloadSportEventAction> downloadSportEventActionProvider,
      Provider<PlaySportEventAction> playSportEventActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new SearchFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, goToSearchCategoryActionProvider, goToDetailsActionProvider, downloadSportEventActionProvider, playSportEventActionProvider, networkCheckerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Only the login action is passed as a provider; every other dependency is resolved with get()
    // on each injectMembers call, so repeated injections receive whatever new instances the
    // providers hand out.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The fragment's own fields are set after the base-class members; each setter is a single
    // field write, so none depends on another.
    injectGoToSearchCategoryAction(instance, goToSearchCategoryActionProvider.get());
    injectGoToDetailsAction(instance, goToDetailsActionProvider.get());
    injectDownloadSportEventAction(instance, downloadSportEventActionProvider.get());
    injectPlaySportEventAction(instance, playSportEventActionProvider.get());
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  public static void injectGoToSearchCategoryAction(SearchFragment instance,
      GoToSearchCategoryAction goToSearchCategoryAction) {
    // Direct field writes require the fragment's fields to be accessible from this package, not
    // private.
    instance.goToSearchCategoryAction = goToSearchCategoryAction;
  }

  public static void injectGoToDetailsAction(SearchFragment instance,
      GoToDetailsAction goToDetailsAction) {
    instance.goToDetailsAction = goToDetailsAction;
  }

  public static void injectDownloadSportEventAction(SearchFragment instance,
      DownloadSportEventAction downloadSportEventAction) {
    // No null check here; whatever the caller passes, including null, is stored as is.
    instance.downloadSportEventAction = downloadSportEventAction;
  }

  public static void injectPlaySportEventAction(SearchFragment instance,
      PlaySportEventAction playSportEventAction) {
    instance.playSportEventAction = playSportEventAction;
  }

  // Sets the checker the fragment will use; DaggerSearchScreenComponent passes a new
  // NetworkChecker per injection.
  public static void injectNetworkChecker(SearchFragment instance, NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
