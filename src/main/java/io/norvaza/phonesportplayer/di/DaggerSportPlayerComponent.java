/*
 * Builds the sport player's object graph on top of an ApplicationMobileProvider. A factory checks
 * the provider and creates a component that wires all of its Provider fields once, in its
 * constructor. App-level services (context, settings, history, schedulers, login action, sport
 * event repo) are read from the application provider again on every get. Player objects such as
 * the ExoPlayer, the VLC player, the managers and the progress use case are wrapped in
 * DoubleCheck, so each component builds them once and shares them. The inject methods hand these
 * shared objects to the service and the fragments, and four accessors return the view-model
 * factories.
 */
package io.norvaza.phonesportplayer.di;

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
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonesportplayer.manager.AudioTrackManager;
import io.norvaza.phonesportplayer.manager.AudioTrackManager_Factory;
import io.norvaza.phonesportplayer.manager.CastPlayerManager;
import io.norvaza.phonesportplayer.manager.CastPlayerManager_Factory;
import io.norvaza.phonesportplayer.manager.SportPlayerManager;
import io.norvaza.phonesportplayer.manager.SportPlayerManager_Factory;
import io.norvaza.phonesportplayer.manager.VLCPlayerManager;
import io.norvaza.phonesportplayer.manager.VLCPlayerManager_Factory;
import io.norvaza.phonesportplayer.service.SportPlayerService;
import io.norvaza.phonesportplayer.service.SportPlayerService_MembersInjector;
import io.norvaza.phonesportplayer.ui.SportPlayerFragment;
import io.norvaza.phonesportplayer.ui.SportPlayerFragment_MembersInjector;
import io.norvaza.phonesportplayer.ui.SportVLCPlayerFragment;
import io.norvaza.phonesportplayer.usecase.SaveSportProgressUseCase;
import io.norvaza.phonesportplayer.usecase.SaveSportProgressUseCase_Factory;
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper;
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper_Factory;
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel;
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel_Factory;
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel_Factory_Impl;
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel;
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel_Factory;
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel_Factory_Impl;
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel;
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel_Factory;
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel_Factory_Impl;
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel;
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel_Factory;
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel_Factory_Impl;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * Holds no state and cannot be instantiated; the only entry point is the static factory() method.
 */
public final class DaggerSportPlayerComponent {
  private DaggerSportPlayerComponent() {
  }

  /**
   * Returns a new Factory on every call. Each create() on it yields an independent component with
   * its own cached player objects, so two components never share an ExoPlayer or a LibVLC.
   */
  public static SportPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SportPlayerComponent.Factory {
    @Override
    public SportPlayerComponent create(ApplicationMobileProvider applicationProvider) {
      // Fails fast with a NullPointerException here, instead of later when some provider first
      // calls into a null application provider.
      Preconditions.checkNotNull(applicationProvider);
      // Each component gets a fresh SportPlayerModule, and all provide methods for that component
      // run on this one module instance.
      return new SportPlayerComponentImpl(new SportPlayerModule(), applicationProvider);
    }
  }

  private static final class SportPlayerComponentImpl implements SportPlayerComponent {
    private final SportPlayerComponentImpl sportPlayerComponentImpl = this;

    /**
     * Kept for members that read the application provider directly instead of going through a
     * Provider: appViewModelFactory and the activity-class injection.
     */
    private final ApplicationMobileProvider applicationMobileProvider;

    /**
     * Provider fields are assigned in initialize and initialize2 and are never reassigned
     * afterwards.
     */
    private Provider<Context> getContextProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<DefaultRenderersFactory> provideRenderersFactoryProvider;

    private Provider<LoadControl> provideLoadControlProvider;

    private Provider<ExoPlayer> provideSportPlayerProvider;

    private Provider<SportPlayerManager> sportPlayerManagerProvider;

    private Provider<CoroutineSchedulers> getSchedulersProvider;

    private Provider<HistoryRepo> getHistoryRepoProvider;

    private Provider<SaveSportProgressUseCase> saveSportProgressUseCaseProvider;

    private Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    /**
     * The raw view-model factory is stored next to the Provider that wraps it. It is not passed
     * through DoubleCheck.
     */
    private SportPlayerViewModel_Factory sportPlayerViewModelProvider;

    /**
     * The numbered factory providers belong to the player (no suffix), cast (2), media (3) and VLC
     * (4) view models, matching the four accessor methods below.
     */
    private Provider<SportPlayerViewModel.Factory> factoryProvider;

    private Provider<AudioTrackManager> audioTrackManagerProvider;

    private SportCastViewModel_Factory sportCastViewModelProvider;

    private Provider<CastPlayerManager> castPlayerManagerProvider;

    private Provider<SportCastViewModel.Factory> factoryProvider2;

    private SportMediaViewModel_Factory sportMediaViewModelProvider;

    private Provider<SportEventRepo> getSportEventRepoProvider;

    private Provider<SportMediaViewModel.Factory> factoryProvider3;

    private Provider<LibVLC> provideLibVLCProvider;

    private Provider<MediaPlayer> provideVLCPlayerProvider;

    private Provider<ArrayList<String>> provideLibVLCOptionsProvider;

    private SportVLCPlayerViewModel_Factory sportVLCPlayerViewModelProvider;

    private Provider<VLCPlayerManager> vLCPlayerManagerProvider;

    private Provider<SportVLCPlayerViewModel.Factory> factoryProvider4;

    /**
     * The application provider is stored before initialize runs. The order of initialize and
     * initialize2 matters: initialize2 reads provideLibVLCProvider and provideVLCPlayerProvider,
     * which are set only at the end of initialize. Swapping the two calls would pass null
     * providers into the VLC manager factory.
     */
    private SportPlayerComponentImpl(SportPlayerModule sportPlayerModuleParam,
        ApplicationMobileProvider applicationProviderParam) {
      this.applicationMobileProvider = applicationProviderParam;
      initialize(sportPlayerModuleParam, applicationProviderParam);
      initialize2(sportPlayerModuleParam, applicationProviderParam);
    }

    /**
     * Builds a new AppViewModelFactory on every call, so each fragment injection gets its own
     * instance over the application's view-model map. A null map throws a NullPointerException at
     * injection time.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * Each factory captures the provider fields as they are when create() runs. A field must
     * therefore be assigned before any line that passes it on; otherwise null would be captured.
     */
    private void initialize(final SportPlayerModule sportPlayerModuleParam,
        final ApplicationMobileProvider applicationProviderParam) {
      // These adapters are not cached, so every get asks the application provider again.
      this.getContextProvider = new GetContextProvider(applicationProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationProviderParam);
      // DoubleCheck memoizes the result: the first get calls the module under a lock, and later
      // gets return that same DefaultTrackSelector.
      this.provideTrackSelectorProvider = DoubleCheck.provider(SportPlayerModule_ProvideTrackSelectorFactory.create(sportPlayerModuleParam, getContextProvider));
      this.provideAudioAttributesProvider = DoubleCheck.provider(SportPlayerModule_ProvideAudioAttributesFactory.create(sportPlayerModuleParam));
      this.provideRenderersFactoryProvider = DoubleCheck.provider(SportPlayerModule_ProvideRenderersFactoryFactory.create(sportPlayerModuleParam, getContextProvider));
      this.provideLoadControlProvider = DoubleCheck.provider(SportPlayerModule_ProvideLoadControlFactory.create(sportPlayerModuleParam));
      // The ExoPlayer is built once from the context, the settings and the four cached pieces.
      // Because the track selector is cached, the player and AudioTrackManager (set up further
      // down) work on the same DefaultTrackSelector instance.
      this.provideSportPlayerProvider = DoubleCheck.provider(SportPlayerModule_ProvideSportPlayerFactory.create(sportPlayerModuleParam, getContextProvider, getSettingRepoProvider, provideTrackSelectorProvider, provideAudioAttributesProvider, provideRenderersFactoryProvider, provideLoadControlProvider));
      this.getSchedulersProvider = new GetSchedulersProvider(applicationProviderParam);
      this.getHistoryRepoProvider = new GetHistoryRepoProvider(applicationProviderParam);
      // The use case receives the same cached ExoPlayer that injectSportPlayerService gives the
      // service, so both see one playback state.
      this.saveSportProgressUseCaseProvider = DoubleCheck.provider(SaveSportProgressUseCase_Factory.create(provideSportPlayerProvider, getSchedulersProvider, getHistoryRepoProvider));
      // Cached so that the service and SportPlayerFragment receive the same
      // PlayedSportFlowWrapper. Without DoubleCheck each would get its own, and they would share
      // no state.
      this.playedSportFlowWrapperProvider = DoubleCheck.provider(PlayedSportFlowWrapper_Factory.create());
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationProviderParam);
      this.audioTrackManagerProvider = DoubleCheck.provider(AudioTrackManager_Factory.create(provideTrackSelectorProvider));
      // Declared before audioTrackManagerProvider but assigned after it, because this factory
      // needs that provider already set.
      this.sportPlayerManagerProvider = DoubleCheck.provider(SportPlayerManager_Factory.create(audioTrackManagerProvider));
      // Not wrapped in DoubleCheck. The view-model factory receives the cached manager plus
      // uncached history and settings providers.
      this.sportPlayerViewModelProvider = SportPlayerViewModel_Factory.create(sportPlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider);
      this.factoryProvider = SportPlayerViewModel_Factory_Impl.createFactoryProvider(sportPlayerViewModelProvider);
      // The cast manager takes no dependencies and is cached once per component.
      this.castPlayerManagerProvider = DoubleCheck.provider(CastPlayerManager_Factory.create());
      this.sportCastViewModelProvider = SportCastViewModel_Factory.create(castPlayerManagerProvider);
      this.factoryProvider2 = SportCastViewModel_Factory_Impl.createFactoryProvider(sportCastViewModelProvider);
      this.getSportEventRepoProvider = new GetSportEventRepoProvider(applicationProviderParam);
      this.sportMediaViewModelProvider = SportMediaViewModel_Factory.create(getSportEventRepoProvider);
      this.factoryProvider3 = SportMediaViewModel_Factory_Impl.createFactoryProvider(sportMediaViewModelProvider);
      // The option list is built once from the context and the settings and then cached. A
      // settings change after the first get is therefore not reflected in this component's LibVLC.
      this.provideLibVLCOptionsProvider = DoubleCheck.provider(SportPlayerModule_ProvideLibVLCOptionsFactory.create(sportPlayerModuleParam, getContextProvider, getSettingRepoProvider));
      this.provideLibVLCProvider = DoubleCheck.provider(SportPlayerModule_ProvideLibVLCFactory.create(sportPlayerModuleParam, getContextProvider, provideLibVLCOptionsProvider));
      // The VLC MediaPlayer is made from the cached LibVLC, so it and VLCPlayerManager share one
      // LibVLC instance.
      this.provideVLCPlayerProvider = DoubleCheck.provider(SportPlayerModule_ProvideVLCPlayerFactory.create(sportPlayerModuleParam, provideLibVLCProvider));
    }

    private void initialize2(final SportPlayerModule sportPlayerModuleParam,
        final ApplicationMobileProvider applicationProviderParam) {
      // The manager gets the cached LibVLC and the MediaPlayer built from that same LibVLC.
      this.vLCPlayerManagerProvider = DoubleCheck.provider(VLCPlayerManager_Factory.create(provideLibVLCProvider, provideVLCPlayerProvider));
      this.sportVLCPlayerViewModelProvider = SportVLCPlayerViewModel_Factory.create(vLCPlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider);
      this.factoryProvider4 = SportVLCPlayerViewModel_Factory_Impl.createFactoryProvider(sportVLCPlayerViewModelProvider);
    }

    @Override
    public void inject(SportPlayerService service) {
      injectSportPlayerService(service);
    }

    @Override
    public void inject(SportPlayerFragment fragment) {
      injectSportPlayerFragment(fragment);
    }

    @Override
    public void inject(SportVLCPlayerFragment fragment) {
      injectSportVLCPlayerFragment(fragment);
    }

    /**
     * Delegates to the factory provider set in initialize; the cast, media and VLC accessors below
     * do the same with their own numbered providers.
     */
    @Override
    public SportPlayerViewModel.Factory playerViewModelFactory() {
      return factoryProvider.get();
    }

    @Override
    public SportCastViewModel.Factory castViewModelFactory() {
      return factoryProvider2.get();
    }

    @Override
    public SportMediaViewModel.Factory mediaViewModelFactory() {
      return factoryProvider3.get();
    }

    @Override
    public SportVLCPlayerViewModel.Factory vlcViewModelFactory() {
      return factoryProvider4.get();
    }

    /**
     * The ExoPlayer, use case and flow wrapper come from cached providers, so repeated injections
     * of services in one component receive the same instances.
     */
    private SportPlayerService injectSportPlayerService(SportPlayerService instance) {
      SportPlayerService_MembersInjector.injectSportPlayer(instance, provideSportPlayerProvider.get());
      SportPlayerService_MembersInjector.injectSaveSportProgressUseCase(instance, saveSportProgressUseCaseProvider.get());
      SportPlayerService_MembersInjector.injectPlayedSportFlowWrapper(instance, playedSportFlowWrapperProvider.get());
      // The activity-class action is read directly from the application provider on each injection
      // and rejected with a NullPointerException if it is null.
      SportPlayerService_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      return instance;
    }

    private SportPlayerFragment injectSportPlayerFragment(SportPlayerFragment instance) {
      // Injects the Provider itself rather than its value, so the fragment resolves the login
      // action only when it calls get, and each get asks the application provider again.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      SportPlayerFragment_MembersInjector.injectPlayedSportFlowWrapper(instance, playedSportFlowWrapperProvider.get());
      return instance;
    }

    /**
     * The VLC fragment receives only the base AbsFragment members; unlike SportPlayerFragment, it
     * gets no PlayedSportFlowWrapper.
     */
    private SportVLCPlayerFragment injectSportVLCPlayerFragment(SportVLCPlayerFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Each adapter below forwards get to one getter of the application provider and throws a
     * NullPointerException if that getter returns null.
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

    private static final class GetSportEventRepoProvider implements Provider<SportEventRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSportEventRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SportEventRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventRepo());
      }
    }
  }
}
