/*
 * Builds the dependency graph for the speed test screen from an ApplicationMobileProvider.
 * factory() returns a Factory whose create rejects a null provider and builds the component
 * implementation. The constructor stores the provider and wires all providers once in initialize:
 * the login action and movie download repo are read from the application provider on each get, and
 * the view model factory combines the repo provider with factories for BytesToMBytes and
 * DownloadManager. inject fills a NewSpeedTestFragment's members, and
 * speedTestDownloadViewModelFactory hands out the shared SpeedTestViewModel.Factory.
 */
package norvaza.io.speedtestphone.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import norvaza.io.speedtestphone.ui.NewSpeedTestFragment;
import norvaza.io.speedtestphone.ui.NewSpeedTestFragment_MembersInjector;
import norvaza.io.speedtestphone.usecases.BytesToMBytes_Factory;
import norvaza.io.speedtestphone.utils.DownloadManager_Factory;
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel;
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel_Factory;
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel_Factory_Impl;

public final class DaggerSpeedTestPlayerComponent {
  private DaggerSpeedTestPlayerComponent() {
  }

  public static SpeedTestPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SpeedTestPlayerComponent.Factory {
    @Override
    public SpeedTestPlayerComponent create(ApplicationMobileProvider applicationProvider) {
      Preconditions.checkNotNull(applicationProvider);
      return new SpeedTestPlayerComponentImpl(applicationProvider);
    }
  }

  private static final class SpeedTestPlayerComponentImpl implements SpeedTestPlayerComponent {
    private final SpeedTestPlayerComponentImpl speedTestPlayerComponentImpl = this;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<MovieDownloadRepo> getMovieDownloadRepoProvider;

    private SpeedTestViewModel_Factory speedTestViewModelProvider;

    private Provider<SpeedTestViewModel.Factory> factoryProvider;

    private SpeedTestPlayerComponentImpl(ApplicationMobileProvider applicationProviderParam) {
      // The field has to be set here because appViewModelFactory and the fragment injection read
      // it later, while initialize works from the parameter.
      this.applicationProvider = applicationProviderParam;
      initialize(applicationProviderParam);
    }

    /**
     * Builds a new AppViewModelFactory on every call from the application's view model map;
     * checkNotNullFromComponent throws a NullPointerException if the provider returns a null map.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationProvider.getViewModelMap()));
    }

    private final ApplicationMobileProvider applicationProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationProviderParam);
      this.getMovieDownloadRepoProvider = new GetMovieDownloadRepoProvider(applicationProviderParam);
      // Depends on getMovieDownloadRepoProvider being assigned on the line above. The
      // BytesToMBytes and DownloadManager factories are shared instances whose get builds a new
      // object on each call.
      this.speedTestViewModelProvider = SpeedTestViewModel_Factory.create(getMovieDownloadRepoProvider, BytesToMBytes_Factory.create(), DownloadManager_Factory.create());
      // Depends on speedTestViewModelProvider from the line above; the result wraps one adapter,
      // so every get returns that same SpeedTestViewModel.Factory.
      this.factoryProvider = SpeedTestViewModel_Factory_Impl.createFactoryProvider(speedTestViewModelProvider);
    }

    @Override
    public SpeedTestViewModel.Factory speedTestDownloadViewModelFactory() {
      // Returns the same factory instance on every call, since factoryProvider holds a single
      // adapter.
      return factoryProvider.get();
    }

    @Override
    public void inject(NewSpeedTestFragment newSpeedTestFragment) {
      injectNewSpeedTestFragment(newSpeedTestFragment);
    }

    private NewSpeedTestFragment injectNewSpeedTestFragment(NewSpeedTestFragment instance) {
      // The login action is passed as a provider and is not resolved here; the view model factory
      // on the next line is built fresh for each injected fragment.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // The old speed test action is fetched from the application provider at injection time, and
      // injection fails with a NullPointerException if it is null.
      NewSpeedTestFragment_MembersInjector.injectGoToOldSpeedTestAction(instance, Preconditions.checkNotNullFromComponent(applicationProvider.getGoToOldSpeedTestMobileActionProvider()));
      return instance;
    }

    /**
     * Adapts the application provider to a Provider, asking it again on every get and throwing a
     * NullPointerException when it returns null.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
      }

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationProvider.getGoToLoginAction());
      }
    }

    /**
     * Same adapter pattern for the movie download repo: no caching, so each get asks the
     * application provider again.
     */
    private static final class GetMovieDownloadRepoProvider implements Provider<MovieDownloadRepo> {
      private final ApplicationMobileProvider applicationProvider;

      GetMovieDownloadRepoProvider(ApplicationMobileProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
      }

      @Override
      public MovieDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationProvider.getMovieDownloadRepo());
      }
    }
  }
}
