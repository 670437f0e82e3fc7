/*
 * Builds the live-player dependency graph and hands its parts to the service, the fragments and
 * the view-model factories. factory() returns a Factory, and its create builds a
 * LivePlayerComponentImpl from a fresh LivePlayerModule and the application-wide
 * ApplicationMobileProvider. The constructor wires every provider once, through initialize and
 * then initialize2. Most providers are wrapped in DoubleCheck, so each component hands out one
 * shared ExoPlayer, track selector, LibVLC and manager set. Application-side dependencies are
 * fetched on demand through small adapters that reject null. The inject methods fill
 * LivePlayerService and the two fragments from these providers, and the accessor methods return
 * the assisted view-model factories.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;
import io.norvaza.phonecoreplayer.player.LivePlayer;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phoneliveplayer.manager.AudioTrackManager;
import io.norvaza.phoneliveplayer.manager.AudioTrackManager_Factory;
import io.norvaza.phoneliveplayer.manager.CastPlayerManager;
import io.norvaza.phoneliveplayer.manager.CastPlayerManager_Factory;
import io.norvaza.phoneliveplayer.manager.LivePlayerManager;
import io.norvaza.phoneliveplayer.manager.LivePlayerManager_Factory;
import io.norvaza.phoneliveplayer.manager.SubtitlesManager;
import io.norvaza.phoneliveplayer.manager.SubtitlesManager_Factory;
import io.norvaza.phoneliveplayer.manager.VLCPlayerManager;
import io.norvaza.phoneliveplayer.manager.VLCPlayerManager_Factory;
import io.norvaza.phoneliveplayer.service.LivePlayerService;
import io.norvaza.phoneliveplayer.service.LivePlayerService_MembersInjector;
import io.norvaza.phoneliveplayer.ui.LivePlayerFragment;
import io.norvaza.phoneliveplayer.ui.LiveVLCPlayerFragment;
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase_Factory;
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper;
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper_Factory;
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel;
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel_Factory;
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel_Factory_Impl;
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel;
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel_Factory;
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel_Factory_Impl;
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel;
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel_Factory;
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel_Factory_Impl;
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel;
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel_Factory;
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel_Factory_Impl;
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideViewModel;
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideViewModel_Factory;
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideViewModel_Factory_Impl;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerLivePlayerComponent {
  // The constructor is private, so callers can only get a component through factory().
  private DaggerLivePlayerComponent() {
  }

  // Each Factory.create call builds a separate graph with its own cached instances, so two
  // components never share an ExoPlayer or LibVLC.
  public static LivePlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LivePlayerComponent.Factory {
    @Override
    public LivePlayerComponent create(ApplicationMobileProvider mobileProvider) {
      // A null provider fails here with a NullPointerException, not later at the first dependency
      // lookup.
      Preconditions.checkNotNull(mobileProvider);
      // Each component gets its own LivePlayerModule instance, so any state the module holds is
      // not shared across components.
      return new LivePlayerComponentImpl(new LivePlayerModule(), mobileProvider);
    }
  }

  // Holds one provider per binding; the fields are filled in the constructor and only read
  // afterwards.
  private static final class LivePlayerComponentImpl implements LivePlayerComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final LivePlayerComponentImpl livePlayerComponentImpl = this;

    /**
     * These Provider fields are assigned in initialize and initialize2. Adapters such as
     * GetContextProvider are not cached, while the DoubleCheck-wrapped ones create their value on
     * the first get and reuse it.
     */
    private Provider<Context> getContextProvider;

    private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<DefaultRenderersFactory> provideRenderersFactoryProvider;

    private Provider<ExoPlayer> provideExoPlayerProvider;

    private Provider<LivePlayer> provideLivePlayerProvider;

    private Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider;

    private Provider<LiveTvRepo> getLiveTvRepoProvider;

    private Provider<CoroutineSchedulers> getSchedulersProvider;

    private Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<SubtitlesManager> subtitlesManagerProvider;

    private Provider<AudioTrackManager> audioTrackManagerProvider;

    private Provider<LivePlayerManager> livePlayerManagerProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    /**
     * The concrete view-model factories are kept unwrapped because they are only passed on to
     * createFactoryProvider, which builds the assisted Factory that callers receive.
     */
    private LivePlayerViewModel_Factory livePlayerViewModelProvider;

    private Provider<LivePlayerViewModel.Factory> factoryProvider;

    private Provider<CastPlayerManager> castPlayerManagerProvider;

    private LiveCastViewModel_Factory liveCastViewModelProvider;

    private Provider<LiveCastViewModel.Factory> factoryProvider2;

    private Provider<TvGuideRepo> getTvGuideRepoProvider;

    private LiveMediaViewModel_Factory liveMediaViewModelProvider;

    private Provider<LiveMediaViewModel.Factory> factoryProvider3;

    private Provider<ArrayList<String>> provideLibVLCOptionsProvider;

    private Provider<LibVLC> provideLibVLCProvider;

    private Provider<MediaPlayer> provideVLCPlayerProvider;

    private Provider<VLCPlayerManager> vLCPlayerManagerProvider;

    private LiveVLCPlayerViewModel_Factory liveVLCPlayerViewModelProvider;

    private Provider<LiveVLCPlayerViewModel.Factory> factoryProvider4;

    private Provider<ReminderRepo> getReminderRepoProvider;

    private PlayerTvGuideViewModel_Factory playerTvGuideViewModelProvider;

    private Provider<PlayerTvGuideViewModel.Factory> factoryProvider5;

    private LivePlayerComponentImpl(LivePlayerModule livePlayerModuleParam,
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // initialize must run before initialize2, because initialize2 reads getContextProvider,
      // provideLibVLCOptionsProvider, getSettingRepoProvider, getTvGuideRepoProvider and
      // getLiveTvRepoProvider, which are set in initialize. If the order were swapped, null
      // providers would be captured.
      initialize(livePlayerModuleParam, applicationMobileProviderParam);
      initialize2(livePlayerModuleParam, applicationMobileProviderParam);

    }

    /**
     * Builds a new AppViewModelFactory on each call, so each injected fragment gets its own
     * factory over the application's view-model map. A null map throws a NullPointerException.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LivePlayerModule livePlayerModuleParam,
        final ApplicationMobileProvider applicationMobileProviderParam) {
      // The context is not cached. Each get asks the application provider again and null-checks
      // the result.
      this.getContextProvider = new GetContextProvider(applicationMobileProviderParam);
      // DoubleCheck.provider caches the first value returned. This one DefaultTrackSelector is
      // passed to the ExoPlayer, SubtitlesManager and AudioTrackManager providers below, so all
      // three receive the same instance.
      this.provideTrackSelectorProvider = DoubleCheck.provider(LivePlayerModule_ProvideTrackSelectorFactory.create(livePlayerModuleParam, getContextProvider));
      this.provideAudioAttributesProvider = DoubleCheck.provider(LivePlayerModule_ProvideAudioAttributesFactory.create(livePlayerModuleParam));
      this.provideRenderersFactoryProvider = DoubleCheck.provider(LivePlayerModule_ProvideRenderersFactoryFactory.create(livePlayerModuleParam, getContextProvider));
      // create captures the current field values, so the four dependency providers must already be
      // assigned above. Otherwise null would be captured and get would fail on first use.
      this.provideExoPlayerProvider = DoubleCheck.provider(LivePlayerModule_ProvideExoPlayerFactory.create(livePlayerModuleParam, getContextProvider, provideTrackSelectorProvider, provideAudioAttributesProvider, provideRenderersFactoryProvider));
      // LivePlayer is built over the cached ExoPlayer, so LivePlayerService works with the same
      // player instance that the track selector was attached to.
      this.provideLivePlayerProvider = DoubleCheck.provider(LivePlayerModule_ProvideLivePlayerFactory.create(livePlayerModuleParam, provideExoPlayerProvider));
      this.playedLiveFlowWrapperProvider = DoubleCheck.provider(PlayedLiveFlowWrapper_Factory.create());
      this.getLiveTvRepoProvider = new GetLiveTvRepoProvider(applicationMobileProviderParam);
      this.getSchedulersProvider = new GetSchedulersProvider(applicationMobileProviderParam);
      // Cached, so the service and the media view model share one use case built from the live TV
      // repo and the schedulers.
      this.getMediaUrlUseCaseProvider = DoubleCheck.provider(GetMediaUrlUseCase_Factory.create(getLiveTvRepoProvider, getSchedulersProvider));
      // Not cached, and it is handed to fragments as a Provider rather than a value, so the action
      // is fetched from the application each time a fragment calls get.
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.subtitlesManagerProvider = DoubleCheck.provider(SubtitlesManager_Factory.create(provideTrackSelectorProvider));
      this.audioTrackManagerProvider = DoubleCheck.provider(AudioTrackManager_Factory.create(provideTrackSelectorProvider));
      // The manager combines the subtitle and audio-track managers, and both sit on the shared
      // track selector.
      this.livePlayerManagerProvider = DoubleCheck.provider(LivePlayerManager_Factory.create(subtitlesManagerProvider, audioTrackManagerProvider));
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);
      // The settings repo reaches the view-model factory as a provider, so it is looked up when a
      // view model is built, not here.
      this.livePlayerViewModelProvider = LivePlayerViewModel_Factory.create(livePlayerManagerProvider, getSettingRepoProvider);
      this.factoryProvider = LivePlayerViewModel_Factory_Impl.createFactoryProvider(livePlayerViewModelProvider);
      this.castPlayerManagerProvider = DoubleCheck.provider(CastPlayerManager_Factory.create());
      this.liveCastViewModelProvider = LiveCastViewModel_Factory.create(castPlayerManagerProvider);
      this.factoryProvider2 = LiveCastViewModel_Factory_Impl.createFactoryProvider(liveCastViewModelProvider);
      this.getTvGuideRepoProvider = new GetTvGuideRepoProvider(applicationMobileProviderParam);
      this.liveMediaViewModelProvider = LiveMediaViewModel_Factory.create(playedLiveFlowWrapperProvider, getMediaUrlUseCaseProvider, getTvGuideRepoProvider);
      this.factoryProvider3 = LiveMediaViewModel_Factory_Impl.createFactoryProvider(liveMediaViewModelProvider);
      // The VLC options are cached, so the list is built once per component from the context and
      // the settings repo, on the first LibVLC request.
      this.provideLibVLCOptionsProvider = DoubleCheck.provider(LivePlayerModule_ProvideLibVLCOptionsFactory.create(livePlayerModuleParam, getContextProvider, getSettingRepoProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final LivePlayerModule livePlayerModuleParam,
        final ApplicationMobileProvider applicationMobileProviderParam) {
      // One LibVLC per component, created from the cached options. The VLC MediaPlayer and the
      // VLCPlayerManager below both receive this same instance.
      this.provideLibVLCProvider = DoubleCheck.provider(LivePlayerModule_ProvideLibVLCFactory.create(livePlayerModuleParam, getContextProvider, provideLibVLCOptionsProvider));
      // The MediaPlayer is built over the cached LibVLC, and VLCPlayerManager receives both, so
      // the manager and the player refer to one engine.
      this.provideVLCPlayerProvider = DoubleCheck.provider(LivePlayerModule_ProvideVLCPlayerFactory.create(livePlayerModuleParam, provideLibVLCProvider));
      this.vLCPlayerManagerProvider = DoubleCheck.provider(VLCPlayerManager_Factory.create(provideLibVLCProvider, provideVLCPlayerProvider));
      this.liveVLCPlayerViewModelProvider = LiveVLCPlayerViewModel_Factory.create(vLCPlayerManagerProvider, getSettingRepoProvider);
      this.factoryProvider4 = LiveVLCPlayerViewModel_Factory_Impl.createFactoryProvider(liveVLCPlayerViewModelProvider);
      this.getReminderRepoProvider = new GetReminderRepoProvider(applicationMobileProviderParam);
      // The TV guide view model draws on three repositories. The TV guide and live TV repos are
      // the same uncached adapters used by the media view model and the use case.
      this.playerTvGuideViewModelProvider = PlayerTvGuideViewModel_Factory.create(getReminderRepoProvider, getTvGuideRepoProvider, getLiveTvRepoProvider);
      this.factoryProvider5 = PlayerTvGuideViewModel_Factory_Impl.createFactoryProvider(playerTvGuideViewModelProvider);
    }

    /**
     * The inject overloads delegate to private helpers that set the members and return the
     * instance. The return value is unused here.
     */
    @Override
    public void inject(LivePlayerService service) {
      injectLivePlayerService(service);
    }

    @Override
    public void inject(LivePlayerFragment fragment) {
      injectLivePlayerFragment(fragment);
    }

    @Override
    public void inject(LiveVLCPlayerFragment fragment) {
      injectLiveVLCPlayerFragment(fragment);
    }

    /**
     * The view-model factory accessors each return whatever the matching createFactoryProvider
     * provider yields; the concrete factories they wrap were built during construction.
     */
    @Override
    public LivePlayerViewModel.Factory playerViewModelFactory() {
      return factoryProvider.get();
    }

    @Override
    public LiveCastViewModel.Factory castViewModelFactory() {
      return factoryProvider2.get();
    }

    @Override
    public LiveMediaViewModel.Factory mediaViewModelFactory() {
      return factoryProvider3.get();
    }

    @Override
    public LiveVLCPlayerViewModel.Factory vlcViewModelFactory() {
      return factoryProvider4.get();
    }

    @Override
    public PlayerTvGuideViewModel.Factory playerTvGuideViewModelFactory() {
      return factoryProvider5.get();
    }

    /**
     * The first call builds the whole ExoPlayer chain through the cached providers: the track
     * selector, audio attributes, renderers factory, ExoPlayer and then LivePlayer. Later calls
     * reuse them. The activity-class action is read directly from the application provider and
     * must not be null.
     */
    private LivePlayerService injectLivePlayerService(LivePlayerService instance) {
      LivePlayerService_MembersInjector.injectLivePlayer(instance, provideLivePlayerProvider.get());
      LivePlayerService_MembersInjector.injectPlayedLiveFlowWrapper(instance, playedLiveFlowWrapperProvider.get());
      LivePlayerService_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      LivePlayerService_MembersInjector.injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
      return instance;
    }

    /**
     * Receives the login action as a lazy Provider and a newly built AppViewModelFactory. The view
     * models themselves come later through that factory.
     */
    private LivePlayerFragment injectLivePlayerFragment(LivePlayerFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Injected the same way as LivePlayerFragment. The VLC player graph is not touched here and is
     * only built when the VLC view-model factory creates a view model.
     */
    private LiveVLCPlayerFragment injectLiveVLCPlayerFragment(LiveVLCPlayerFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Adapter that reads one dependency from ApplicationMobileProvider on each get, with no
     * caching, and throws a NullPointerException if the application returns null. The other
     * Get*Provider classes below follow the same pattern for their own types.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetContextProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext());
      }
    }

    /**
     * Shared by the media-URL use case and the TV guide view model. Each one fetches the repo from
     * the application when it calls get.
     */
    private static final class GetLiveTvRepoProvider implements Provider<LiveTvRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetLiveTvRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public LiveTvRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getLiveTvRepo());
      }
    }

    private static final class GetSchedulersProvider implements Provider<CoroutineSchedulers> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSchedulersProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public CoroutineSchedulers get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers());
      }
    }

    /**
     * Passed as a Provider into the fragments, so each get there goes back to the application
     * provider.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public SettingsRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }

    /**
     * Used by both the media and TV guide view models.
     */
    private static final class GetTvGuideRepoProvider implements Provider<TvGuideRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvGuideRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public TvGuideRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvGuideRepo());
      }
    }

    /**
     * Only the TV guide view model uses the reminder repo.
     */
    private static final class GetReminderRepoProvider implements Provider<ReminderRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetReminderRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public ReminderRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getReminderRepo());
      }
    }
  }
}
