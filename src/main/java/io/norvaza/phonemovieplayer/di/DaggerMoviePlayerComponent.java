/*
 * Builds the object graph for the movie player from the application-wide ApplicationMobileProvider
 * and wires the module, manager and view-model factories into providers. The injection methods and
 * the four view-model factory accessors draw on those providers. Values fetched from the
 * application provider are looked up again on every get(). Anything wrapped in DoubleCheck is
 * created once per component instance and then shared. That makes the ExoPlayer, the track
 * selector, LibVLC and the played-movie wrapper common to everything this component injects. The
 * constructor must run initialize before initialize2, because the second half reads fields the
 * first half sets.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonemovieplayer.manager.AudioTrackManager;
import io.norvaza.phonemovieplayer.manager.AudioTrackManager_Factory;
import io.norvaza.phonemovieplayer.manager.CastPlayerManager;
import io.norvaza.phonemovieplayer.manager.CastPlayerManager_Factory;
import io.norvaza.phonemovieplayer.manager.MoviePlayerManager;
import io.norvaza.phonemovieplayer.manager.MoviePlayerManager_Factory;
import io.norvaza.phonemovieplayer.manager.SubtitlesManager;
import io.norvaza.phonemovieplayer.manager.SubtitlesManager_Factory;
import io.norvaza.phonemovieplayer.manager.VLCPlayerManager;
import io.norvaza.phonemovieplayer.manager.VLCPlayerManager_Factory;
import io.norvaza.phonemovieplayer.service.MoviePlayerService;
import io.norvaza.phonemovieplayer.service.MoviePlayerService_MembersInjector;
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment;
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment_MembersInjector;
import io.norvaza.phonemovieplayer.ui.MovieVLCPlayerFragment;
import io.norvaza.phonemovieplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phonemovieplayer.usecase.GetMediaUrlUseCase_Factory;
import io.norvaza.phonemovieplayer.usecase.SaveMovieProgressUseCase;
import io.norvaza.phonemovieplayer.usecase.SaveMovieProgressUseCase_Factory;
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper;
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper_Factory;
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel;
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel_Factory;
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel_Factory_Impl;
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel;
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel_Factory;
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel_Factory_Impl;
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel;
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel_Factory;
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel_Factory_Impl;
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel;
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel_Factory;
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel_Factory_Impl;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * Callers reach the component only through factory(); this class itself cannot be instantiated.
 */
public final class DaggerMoviePlayerComponent {
  private DaggerMoviePlayerComponent() {
  }

  /**
   * A new stateless factory is returned on each call, and every create() builds an independent
   * graph, so two components never share their memoized instances.
   */
  public static MoviePlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MoviePlayerComponent.Factory {
    @Override
    public MoviePlayerComponent create(ApplicationMobileProvider appMobileProvider) {
      // A null provider fails here with NullPointerException instead of on the first lookup.
      Preconditions.checkNotNull(appMobileProvider);
      // Each component gets its own module instance, so module-provided singletons are scoped to
      // this component.
      return new MoviePlayerComponentImpl(new MoviePlayerModule(), appMobileProvider);
    }
  }

  private static final class MoviePlayerComponentImpl implements MoviePlayerComponent {
    /**
     * Kept for lookups that are not held in provider fields: the view-model map and the activity
     * class action.
     */
    private final ApplicationMobileProvider applicationMobileProvider;

    private final MoviePlayerComponentImpl moviePlayerComponentImpl = this;

    /**
     * Fields assigned one of the Get*Provider adapters call the application provider on every
     * get(), while fields assigned from DoubleCheck.provider keep the first result and return it
     * afterwards.
     */
    private Provider<Context> getContextProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<DefaultRenderersFactory> provideRenderersFactoryProvider;

    private Provider<LoadControl> provideLoadControlProvider;

    private Provider<ExoPlayer> provideMoviePlayerProvider;

    private Provider<CoroutineSchedulers> getSchedulersProvider;

    private Provider<HistoryRepo> getHistoryRepoProvider;

    private Provider<SaveMovieProgressUseCase> saveMovieProgressUseCaseProvider;

    private Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<MovieRepo> getMovieRepoProvider;

    private Provider<MovieDownloadRepo> getMovieDownloadRepoProvider;

    private Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

    private Provider<SubtitlesManager> subtitlesManagerProvider;

    private Provider<AudioTrackManager> audioTrackManagerProvider;

    private Provider<MoviePlayerManager> moviePlayerManagerProvider;

    private Provider<RatingRepo> getRatingRepoProvider;

    /**
     * This factory is not memoized and is kept only to be handed to createFactoryProvider for
     * factoryProvider.
     */
    private MoviePlayerViewModel_Factory moviePlayerViewModelProvider;

    private Provider<MoviePlayerViewModel.Factory> factoryProvider;

    private Provider<CastPlayerManager> castPlayerManagerProvider;

    private MovieCastViewModel_Factory movieCastViewModelProvider;

    private Provider<MovieCastViewModel.Factory> factoryProvider2;

    private MovieMediaViewModel_Factory movieMediaViewModelProvider;

    private Provider<MovieMediaViewModel.Factory> factoryProvider3;

    private Provider<ArrayList<String>> provideLibVLCOptionsProvider;

    private Provider<LibVLC> provideLibVLCProvider;

    private Provider<MediaPlayer> provideVLCPlayerProvider;

    private Provider<VLCPlayerManager> vLCPlayerManagerProvider;

    private MovieVLCPlayerViewModel_Factory movieVLCPlayerViewModelProvider;

    private Provider<MovieVLCPlayerViewModel.Factory> factoryProvider4;

    private MoviePlayerComponentImpl(MoviePlayerModule moviePlayerModuleParam,
        ApplicationMobileProvider appMobileProviderParam) {
      this.applicationMobileProvider = appMobileProviderParam;
      // initialize2 reads fields that initialize assigns, such as movieMediaViewModelProvider,
      // getContextProvider and getHistoryRepoProvider; swapping the calls would pass nulls into
      // the VLC and media factories.
      initialize(moviePlayerModuleParam, appMobileProviderParam);
      initialize2(moviePlayerModuleParam, appMobileProviderParam);
    }

    /**
     * A new AppViewModelFactory is built from the application's view-model map on every call, so
     * each injected fragment gets its own instance; a null map throws NullPointerException.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * Each create call captures the current value of the fields passed to it, so a provider must
     * be assigned before any line that passes it on. For example, provideMoviePlayerProvider is
     * built only after the context, settings, track selector, audio attributes, renderers factory
     * and load control providers exist.
     */
    private void initialize(final MoviePlayerModule moviePlayerModuleParam,
        final ApplicationMobileProvider appMobileProviderParam) {
      this.getContextProvider = new GetContextProvider(appMobileProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(appMobileProviderParam);
      // One track selector per component is shared by the ExoPlayer provider, SubtitlesManager and
      // AudioTrackManager, so those managers act on the selector the player was built with.
      this.provideTrackSelectorProvider = DoubleCheck.provider(MoviePlayerModule_ProvideTrackSelectorFactory.create(moviePlayerModuleParam, getContextProvider));
      this.provideAudioAttributesProvider = DoubleCheck.provider(MoviePlayerModule_ProvideAudioAttributesFactory.create(moviePlayerModuleParam));
      this.provideRenderersFactoryProvider = DoubleCheck.provider(MoviePlayerModule_ProvideRenderersFactoryFactory.create(moviePlayerModuleParam, getContextProvider));
      this.provideLoadControlProvider = DoubleCheck.provider(MoviePlayerModule_ProvideLoadControlFactory.create(moviePlayerModuleParam));
      // This is the single ExoPlayer for the component, and it is also the instance that
      // SaveMovieProgressUseCase and MoviePlayerService receive.
      this.provideMoviePlayerProvider = DoubleCheck.provider(MoviePlayerModule_ProvideMoviePlayerFactory.create(moviePlayerModuleParam, getContextProvider, getSettingRepoProvider, provideTrackSelectorProvider, provideAudioAttributesProvider, provideRenderersFactoryProvider, provideLoadControlProvider));
      this.getSchedulersProvider = new GetSchedulersProvider(appMobileProviderParam);
      this.getHistoryRepoProvider = new GetHistoryRepoProvider(appMobileProviderParam);
      // The use case receives the shared ExoPlayer together with uncached lookups for the
      // schedulers and the history repository.
      this.saveMovieProgressUseCaseProvider = DoubleCheck.provider(SaveMovieProgressUseCase_Factory.create(provideMoviePlayerProvider, getSchedulersProvider, getHistoryRepoProvider));
      // Memoized so that MoviePlayerService and MoviePlayerFragment receive the same wrapper
      // instance.
      this.playedMovieFlowWrapperProvider = DoubleCheck.provider(PlayedMovieFlowWrapper_Factory.create());
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(appMobileProviderParam);
      this.getMovieRepoProvider = new GetMovieRepoProvider(appMobileProviderParam);
      this.getMovieDownloadRepoProvider = new GetMovieDownloadRepoProvider(appMobileProviderParam);
      // Memoized, so every MoviePlayerFragment injected by this component shares one use case.
      this.getMediaUrlUseCaseProvider = DoubleCheck.provider(GetMediaUrlUseCase_Factory.create(getMovieRepoProvider, getMovieDownloadRepoProvider, getSchedulersProvider));
      this.subtitlesManagerProvider = DoubleCheck.provider(SubtitlesManager_Factory.create(provideTrackSelectorProvider));
      this.audioTrackManagerProvider = DoubleCheck.provider(AudioTrackManager_Factory.create(provideTrackSelectorProvider));
      // The manager receives the cached subtitle and audio managers, and both of those are backed
      // by the shared track selector.
      this.moviePlayerManagerProvider = DoubleCheck.provider(MoviePlayerManager_Factory.create(subtitlesManagerProvider, audioTrackManagerProvider));
      this.getRatingRepoProvider = new GetRatingRepoProvider(appMobileProviderParam);
      // Unlike the managers it depends on, this is not wrapped in DoubleCheck; its repositories
      // come through uncached application lookups, while the player manager is shared.
      this.moviePlayerViewModelProvider = MoviePlayerViewModel_Factory.create(moviePlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider, getRatingRepoProvider);
      this.factoryProvider = MoviePlayerViewModel_Factory_Impl.createFactoryProvider(moviePlayerViewModelProvider);
      // CastPlayerManager_Factory.create() takes no providers, so the cast manager is built
      // without inputs from this graph.
      this.castPlayerManagerProvider = DoubleCheck.provider(CastPlayerManager_Factory.create());
      this.movieCastViewModelProvider = MovieCastViewModel_Factory.create(castPlayerManagerProvider, getMovieDownloadRepoProvider);
      this.factoryProvider2 = MovieCastViewModel_Factory_Impl.createFactoryProvider(movieCastViewModelProvider);
      this.movieMediaViewModelProvider = MovieMediaViewModel_Factory.create(getMovieRepoProvider, getMovieDownloadRepoProvider);
    }

    private void initialize2(final MoviePlayerModule moviePlayerModuleParam,
        final ApplicationMobileProvider appMobileProviderParam) {
      // Continues after initialize and relies on movieMediaViewModelProvider, which is assigned at
      // the end of the first half.
      this.factoryProvider3 = MovieMediaViewModel_Factory_Impl.createFactoryProvider(movieMediaViewModelProvider);
      // The option list is computed once per component from the context and settings, so a
      // settings change after the first VLC lookup does not rebuild it for this component.
      this.provideLibVLCOptionsProvider = DoubleCheck.provider(MoviePlayerModule_ProvideLibVLCOptionsFactory.create(moviePlayerModuleParam, getContextProvider, getSettingRepoProvider));
      // LibVLC is built from those cached options and is shared by the VLC MediaPlayer provider
      // and VLCPlayerManager.
      this.provideLibVLCProvider = DoubleCheck.provider(MoviePlayerModule_ProvideLibVLCFactory.create(moviePlayerModuleParam, getContextProvider, provideLibVLCOptionsProvider));
      this.provideVLCPlayerProvider = DoubleCheck.provider(MoviePlayerModule_ProvideVLCPlayerFactory.create(moviePlayerModuleParam, provideLibVLCProvider));
      this.vLCPlayerManagerProvider = DoubleCheck.provider(VLCPlayerManager_Factory.create(provideLibVLCProvider, provideVLCPlayerProvider));
      // Takes the same repository providers as MoviePlayerViewModel, with VLCPlayerManager in
      // place of MoviePlayerManager.
      this.movieVLCPlayerViewModelProvider = MovieVLCPlayerViewModel_Factory.create(vLCPlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider, getRatingRepoProvider);
      this.factoryProvider4 = MovieVLCPlayerViewModel_Factory_Impl.createFactoryProvider(movieVLCPlayerViewModelProvider);
    }

    @Override
    public void inject(MoviePlayerService moviePlayerService) {
      injectMoviePlayerService(moviePlayerService);
    }

    @Override
    public void inject(MoviePlayerFragment moviePlayerFragment) {
      injectMoviePlayerFragment(moviePlayerFragment);
    }

    @Override
    public void inject(MovieVLCPlayerFragment movieVLCPlayerFragment) {
      injectMovieVLCPlayerFragment(movieVLCPlayerFragment);
    }

    @Override
    public MoviePlayerViewModel.Factory playerViewModelFactory() {
      // Each accessor calls get() on its wrapped factory provider; whether repeated calls return
      // the same factory depends on createFactoryProvider.
      return factoryProvider.get();
    }

    @Override
    public MovieCastViewModel.Factory castViewModelFactory() {
      return factoryProvider2.get();
    }

    @Override
    public MovieMediaViewModel.Factory mediaViewModelFactory() {
      return factoryProvider3.get();
    }

    @Override
    public MovieVLCPlayerViewModel.Factory vlcViewModelFactory() {
      return factoryProvider4.get();
    }

    private MoviePlayerService injectMoviePlayerService(MoviePlayerService instance) {
      // Because these providers are memoized, the first injection may construct the ExoPlayer and
      // its whole dependency chain, and later injections reuse those objects.
      MoviePlayerService_MembersInjector.injectMoviePlayer(instance, provideMoviePlayerProvider.get());
      MoviePlayerService_MembersInjector.injectSaveMovieProgressUseCase(instance, saveMovieProgressUseCaseProvider.get());
      MoviePlayerService_MembersInjector.injectPlayedMovieFlowWrapper(instance, playedMovieFlowWrapperProvider.get());
      // The activity class action is read from the application provider on each injection and must
      // not be null.
      MoviePlayerService_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      return instance;
    }

    private MoviePlayerFragment injectMoviePlayerFragment(MoviePlayerFragment instance) {
      // The action is injected as a Provider, so the application lookup is deferred until the
      // fragment calls get(), and it is repeated on each call.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      MoviePlayerFragment_MembersInjector.injectPlayedMovieFlowWrapper(instance, playedMovieFlowWrapperProvider.get());
      MoviePlayerFragment_MembersInjector.injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
      return instance;
    }

    private MovieVLCPlayerFragment injectMovieVLCPlayerFragment(MovieVLCPlayerFragment instance) {
      // Only the base-fragment members are injected here; none of the VLC providers are set on
      // this fragment directly.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Adapts one application-provider getter to a Provider: the getter runs on every get(), and a
     * null result throws NullPointerException. The other Get*Provider classes below follow the
     * same pattern for their own getter.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetContextProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext());
      }
    }

    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SettingsRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }

    private static final class GetSchedulersProvider implements Provider<CoroutineSchedulers> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSchedulersProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public CoroutineSchedulers get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers());
      }
    }

    private static final class GetHistoryRepoProvider implements Provider<HistoryRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetHistoryRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public HistoryRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getHistoryRepo());
      }
    }

    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    private static final class GetMovieRepoProvider implements Provider<MovieRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public MovieRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieRepo());
      }
    }

    private static final class GetMovieDownloadRepoProvider implements Provider<MovieDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public MovieDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo());
      }
    }

    private static final class GetRatingRepoProvider implements Provider<RatingRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetRatingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public RatingRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getRatingRepo());
      }
    }
  }
}
