/*
 * Builds the dependency graph for the TV show player service and its ExoPlayer and VLC fragments.
 * The factory wraps an ApplicationMobileProvider. The component then wires players, track
 * managers, use cases and four view model factories, and hands them out through inject methods and
 * factory accessors. Objects the app already owns (context, repositories, schedulers, actions) are
 * fetched from the ApplicationMobileProvider on demand through small adapter providers. Players,
 * managers and use cases are wrapped in DoubleCheck, so each component keeps one instance of each.
 * Construction runs initialize before initialize2 because the second half reads fields the first
 * half sets.
 */
package io.norvaza.phonetvshowplayer.di;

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
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonetvshowplayer.manager.AudioTrackManager;
import io.norvaza.phonetvshowplayer.manager.AudioTrackManager_Factory;
import io.norvaza.phonetvshowplayer.manager.CastPlayerManager;
import io.norvaza.phonetvshowplayer.manager.CastPlayerManager_Factory;
import io.norvaza.phonetvshowplayer.manager.SubtitlesManager;
import io.norvaza.phonetvshowplayer.manager.SubtitlesManager_Factory;
import io.norvaza.phonetvshowplayer.manager.TvShowPlayerManager;
import io.norvaza.phonetvshowplayer.manager.TvShowPlayerManager_Factory;
import io.norvaza.phonetvshowplayer.manager.VLCPlayerManager;
import io.norvaza.phonetvshowplayer.manager.VLCPlayerManager_Factory;
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService;
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService_MembersInjector;
import io.norvaza.phonetvshowplayer.ui.TvShowPlayerFragment;
import io.norvaza.phonetvshowplayer.ui.TvShowPlayerFragment_MembersInjector;
import io.norvaza.phonetvshowplayer.ui.TvShowVLCPlayerFragment;
import io.norvaza.phonetvshowplayer.ui.TvShowVLCPlayerFragment_MembersInjector;
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase_Factory;
import io.norvaza.phonetvshowplayer.usecase.SaveEpisodeProgressUseCase;
import io.norvaza.phonetvshowplayer.usecase.SaveEpisodeProgressUseCase_Factory;
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper;
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper_Factory;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel_Factory;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel_Factory_Impl;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel_Factory;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel_Factory_Impl;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel_Factory;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel_Factory_Impl;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel_Factory;
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel_Factory_Impl;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * Holder with a private constructor, so the only way in is factory().
 */
public final class DaggerTvShowPlayerComponent {
  private DaggerTvShowPlayerComponent() {
  }

  /**
   * Each call returns a new Factory. Each create call on it builds an independent component, with
   * its own set of DoubleCheck-cached players and managers.
   */
  public static TvShowPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TvShowPlayerComponent.Factory {
    @Override
    public TvShowPlayerComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Fails fast with NullPointerException before any wiring, so no provider field is ever left
      // holding a null source.
      Preconditions.checkNotNull(applicationMobileProvider);
      // The module is constructed here rather than passed in, so callers cannot swap module
      // behaviour through this factory.
      return new TvShowPlayerComponentImpl(new TvShowPlayerModule(), applicationMobileProvider);
    }
  }

  /**
   * All provider fields are assigned once, in the constructor, and never reassigned. Inject and
   * accessor methods therefore assume construction has completed.
   */
  private static final class TvShowPlayerComponentImpl implements TvShowPlayerComponent {
    private final TvShowPlayerComponentImpl tvShowPlayerComponentImpl = this;

    private Provider<SubtitlesManager> subtitlesManagerProvider;

    private Provider<AudioTrackManager> audioTrackManagerProvider;

    private Provider<TvShowPlayerManager> tvShowPlayerManagerProvider;

    private Provider<RatingRepo> getRatingRepoProvider;

    private Provider<TvShowPlayerViewModel.Factory> factoryProvider;

    private Provider<HistoryRepo> getHistoryRepoProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    /**
     * A plain factory, not wrapped in DoubleCheck, so nothing is cached at this level. It only
     * feeds TvShowPlayerViewModel_Factory_Impl, which produces the assisted
     * TvShowPlayerViewModel.Factory returned by playerViewModelFactory().
     */
    private TvShowPlayerViewModel_Factory tvShowPlayerViewModelProvider;

    private Provider<CastPlayerManager> castPlayerManagerProvider;

    private Provider<TvShowDownloadRepo> getTvShowDownloadRepoProvider;

    private TvShowCastViewModel_Factory tvShowCastViewModelProvider;

    private Provider<TvShowRepo> getTvShowRepoProvider;

    private Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

    private TvShowMediaViewModel_Factory tvShowMediaViewModelProvider;

    private Provider<ArrayList<String>> provideLibVLCOptionsProvider;

    private Provider<LibVLC> provideLibVLCProvider;

    private Provider<MediaPlayer> provideVLCPlayerProvider;

    private TvShowVLCPlayerViewModel_Factory tvShowVLCPlayerViewModelProvider;

    private Provider<VLCPlayerManager> vLCPlayerManagerProvider;

    private Provider<TvShowCastViewModel.Factory> factoryProvider2;

    private Provider<TvShowMediaViewModel.Factory> factoryProvider3;

    private Provider<TvShowVLCPlayerViewModel.Factory> factoryProvider4;

    private Provider<Context> getContextProvider;

    private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<DefaultRenderersFactory> provideRenderersFactoryProvider;

    private Provider<LoadControl> provideLoadControlProvider;

    private Provider<ExoPlayer> provideTvShowPlayerProvider;

    private Provider<CoroutineSchedulers> getSchedulersProvider;

    private Provider<SaveEpisodeProgressUseCase> saveEpisodeProgressUseCaseProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider;

    /**
     * Kept for values read directly during injection (view model map, intent activity class
     * action, download episode action) that have no provider field of their own.
     */
    private final ApplicationMobileProvider applicationMobileProvider;

    private TvShowPlayerComponentImpl(TvShowPlayerModule tvShowPlayerModuleParam, ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // initialize must run first. initialize2 passes tvShowMediaViewModelProvider,
      // getContextProvider, getSettingRepoProvider, getHistoryRepoProvider and
      // getRatingRepoProvider into new factories, and reversing the calls would hand them nulls.
      initialize(tvShowPlayerModuleParam, applicationMobileProviderParam);
      initialize2(tvShowPlayerModuleParam, applicationMobileProviderParam);

    }

    /**
     * Builds a new AppViewModelFactory on every call, so each fragment injection gets its own
     * instance. checkNotNullFromComponent throws NullPointerException if the app's view model map
     * is null.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TvShowPlayerModule tvShowPlayerModuleParam,
        final ApplicationMobileProvider applicationMobileProviderParam) {
      // The adapter providers do not cache. Every get() goes back to applicationMobileProvider, so
      // the scoped objects built from them capture whatever value was current on their first use.
      this.getContextProvider = new GetContextProvider(applicationMobileProviderParam);

      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);

      // DoubleCheck makes the first get() build the selector and every later get() return that
      // same object. ExoPlayer, SubtitlesManager and AudioTrackManager all receive this one
      // selector, so track changes made by the managers act on the selector the player uses.
      this.provideTrackSelectorProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideTrackSelectorFactory.create(tvShowPlayerModuleParam, getContextProvider));

      this.provideAudioAttributesProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideAudioAttributesFactory.create(tvShowPlayerModuleParam));

      this.provideRenderersFactoryProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideRenderersFactoryFactory.create(tvShowPlayerModuleParam, getContextProvider));

      this.provideLoadControlProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideLoadControlFactory.create(tvShowPlayerModuleParam));

      // Depends on six providers, four of them scoped. Because this provider is scoped too, the
      // service and SaveEpisodeProgressUseCase receive the same ExoPlayer instance.
      this.provideTvShowPlayerProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideTvShowPlayerFactory.create(tvShowPlayerModuleParam, getContextProvider, getSettingRepoProvider, provideTrackSelectorProvider, provideAudioAttributesProvider, provideRenderersFactoryProvider, provideLoadControlProvider));

      this.getSchedulersProvider = new GetSchedulersProvider(applicationMobileProviderParam);

      this.getHistoryRepoProvider = new GetHistoryRepoProvider(applicationMobileProviderParam);

      // Receives the same scoped ExoPlayer that injectTvShowPlayerService gives the service, so
      // progress is read from the player that is actually playing.
      this.saveEpisodeProgressUseCaseProvider = DoubleCheck.provider(SaveEpisodeProgressUseCase_Factory.create(provideTvShowPlayerProvider, getSchedulersProvider, getHistoryRepoProvider));

      this.getTvShowRepoProvider = new GetTvShowRepoProvider(applicationMobileProviderParam);

      this.getTvShowDownloadRepoProvider = new GetTvShowDownloadRepoProvider(applicationMobileProviderParam);

      // Scoped, so the service and TvShowMediaViewModel instances built here share one
      // GetMediaUrlUseCase.
      this.getMediaUrlUseCaseProvider = DoubleCheck.provider(GetMediaUrlUseCase_Factory.create(getTvShowRepoProvider, getTvShowDownloadRepoProvider, getSchedulersProvider));

      // One wrapper per component, injected into both TvShowPlayerService and
      // TvShowPlayerFragment. It is the shared object between them; the VLC fragment is not given
      // it.
      this.playedTvShowFlowWrapperProvider = DoubleCheck.provider(PlayedTvShowFlowWrapper_Factory.create());

      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);

      // The subtitles and audio managers are built from the same scoped track selector as the
      // ExoPlayer, and TvShowPlayerManager combines both.
      this.subtitlesManagerProvider = DoubleCheck.provider(SubtitlesManager_Factory.create(provideTrackSelectorProvider));

      this.audioTrackManagerProvider = DoubleCheck.provider(AudioTrackManager_Factory.create(provideTrackSelectorProvider));

      this.tvShowPlayerManagerProvider = DoubleCheck.provider(TvShowPlayerManager_Factory.create(subtitlesManagerProvider, audioTrackManagerProvider));

      this.getRatingRepoProvider = new GetRatingRepoProvider(applicationMobileProviderParam);

      // Must be assigned before the next line, which wraps it into the assisted factory provider.
      this.tvShowPlayerViewModelProvider = TvShowPlayerViewModel_Factory.create(tvShowPlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider, getRatingRepoProvider);

      this.factoryProvider = TvShowPlayerViewModel_Factory_Impl.createFactoryProvider(tvShowPlayerViewModelProvider);

      this.castPlayerManagerProvider = DoubleCheck.provider(CastPlayerManager_Factory.create());

      // The cast view model takes the scoped CastPlayerManager plus a download repo adapter that
      // is looked up again on each creation.
      this.tvShowCastViewModelProvider = TvShowCastViewModel_Factory.create(castPlayerManagerProvider, getTvShowDownloadRepoProvider);

      this.factoryProvider2 = TvShowCastViewModel_Factory_Impl.createFactoryProvider(tvShowCastViewModelProvider);

      // Assigned last in initialize because initialize2 begins by wrapping it in factoryProvider3.
      this.tvShowMediaViewModelProvider = TvShowMediaViewModel_Factory.create(getMediaUrlUseCaseProvider, getTvShowRepoProvider, getTvShowDownloadRepoProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final TvShowPlayerModule tvShowPlayerModuleParam,
        final ApplicationMobileProvider applicationMobileProviderParam) {
      this.factoryProvider3 = TvShowMediaViewModel_Factory_Impl.createFactoryProvider(tvShowMediaViewModelProvider);

      // The option list is built once per component, from context and settings, on the first
      // LibVLC request. Settings changed after that point do not reach the list this component
      // already holds.
      this.provideLibVLCOptionsProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideLibVLCOptionsFactory.create(tvShowPlayerModuleParam, getContextProvider, getSettingRepoProvider));

      // LibVLC is built from the cached option list. The MediaPlayer below is built from this one
      // LibVLC, so both VLC objects share a single library instance.
      this.provideLibVLCProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideLibVLCFactory.create(tvShowPlayerModuleParam, getContextProvider, provideLibVLCOptionsProvider));

      this.provideVLCPlayerProvider = DoubleCheck.provider(TvShowPlayerModule_ProvideVLCPlayerFactory.create(tvShowPlayerModuleParam, provideLibVLCProvider));

      // VLCPlayerManager receives the same scoped LibVLC and MediaPlayer instances the providers
      // above hold, not fresh ones.
      this.vLCPlayerManagerProvider = DoubleCheck.provider(VLCPlayerManager_Factory.create(provideLibVLCProvider, provideVLCPlayerProvider));

      // Uses the same history, settings and rating adapters as the ExoPlayer view model, but a VLC
      // manager in place of TvShowPlayerManager.
      this.tvShowVLCPlayerViewModelProvider = TvShowVLCPlayerViewModel_Factory.create(vLCPlayerManagerProvider, getHistoryRepoProvider, getSettingRepoProvider, getRatingRepoProvider);

      this.factoryProvider4 = TvShowVLCPlayerViewModel_Factory_Impl.createFactoryProvider(tvShowVLCPlayerViewModelProvider);
    }

    /**
     * The three inject overloads delegate to private helpers that set fields on the already
     * created instance and return it.
     */
    @Override
    public void inject(TvShowPlayerService tvShowPlayerService) {
      injectTvShowPlayerService(tvShowPlayerService);
    }

    @Override
    public void inject(TvShowPlayerFragment tvShowPlayerFragment) {
      injectTvShowPlayerFragment(tvShowPlayerFragment);
    }

    @Override
    public void inject(TvShowVLCPlayerFragment tvShowVLCPlayerFragment) {
      injectTvShowVLCPlayerFragment(tvShowVLCPlayerFragment);
    }

    @Override
    public TvShowPlayerViewModel.Factory playerViewModelFactory() {
      return factoryProvider.get();
    }

    @Override
    public TvShowCastViewModel.Factory castViewModelFactory() {
      return factoryProvider2.get();
    }

    @Override
    public TvShowMediaViewModel.Factory mediaViewModelFactory() {
      return factoryProvider3.get();
    }

    @Override
    public TvShowVLCPlayerViewModel.Factory vlcViewModelFactory() {
      return factoryProvider4.get();
    }

    /**
     * The service gets the scoped player, both use cases and the shared flow wrapper. The activity
     * class action is fetched from the app provider at injection time and null-checked there.
     */
    private TvShowPlayerService injectTvShowPlayerService(TvShowPlayerService instance) {
      TvShowPlayerService_MembersInjector.injectTvShowPlayer(instance, provideTvShowPlayerProvider.get());
      TvShowPlayerService_MembersInjector.injectSaveEpisodeProgressUseCase(instance, saveEpisodeProgressUseCaseProvider.get());
      TvShowPlayerService_MembersInjector.injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
      TvShowPlayerService_MembersInjector.injectPlayedTvShowFlowWrapper(instance, playedTvShowFlowWrapperProvider.get());
      TvShowPlayerService_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      return instance;
    }

    private TvShowPlayerFragment injectTvShowPlayerFragment(TvShowPlayerFragment instance) {
      // Passes the Provider itself rather than a resolved action, so the fragment fetches
      // GoToLoginAction from the app provider each time it calls get().
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      // A fresh AppViewModelFactory per fragment, built from the current view model map.
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      TvShowPlayerFragment_MembersInjector.injectPlayedTvShowFlowWrapper(instance, playedTvShowFlowWrapperProvider.get());
      TvShowPlayerFragment_MembersInjector.injectDownloadEpisodeAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadEpisodeAction()));
      return instance;
    }

    /**
     * Injects the same base-fragment members as the ExoPlayer fragment but no
     * PlayedTvShowFlowWrapper. The VLC fragment is therefore not linked to the service's flow
     * wrapper.
     */
    private TvShowVLCPlayerFragment injectTvShowVLCPlayerFragment(TvShowVLCPlayerFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      TvShowVLCPlayerFragment_MembersInjector.injectDownloadEpisodeAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadEpisodeAction()));
      return instance;
    }

    /**
     * Each adapter below forwards get() to one ApplicationMobileProvider getter, with no caching.
     * It throws NullPointerException through checkNotNullFromComponent when that getter returns
     * null.
     */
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

    private static final class GetTvShowDownloadRepoProvider implements Provider<TvShowDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public TvShowDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo());
      }
    }

    private static final class GetTvShowRepoProvider implements Provider<TvShowRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public TvShowRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowRepo());
      }
    }

    /**
     * The context used for the track selector, renderers factory, ExoPlayer and both VLC
     * providers. The scoped consumers keep whichever context this returned on their first build.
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
  }
}
