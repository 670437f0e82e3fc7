/*
 * Builds the fake player's object graph from an ApplicationMobileProvider, fills the fields of
 * FakePlayerService and FakePlayerFragment, and hands out the two view model factories. A caller
 * gets a Factory from factory() and calls create, and the returned component has already wired
 * every provider in initialize, so any inject or factory method can run right away. Most providers
 * are wrapped in DoubleCheck, so within one component the track selector, audio attributes,
 * renderers factory, ExoPlayer, LivePlayer, flow wrapper and managers are each built at most once
 * and then shared. A second create call gives a separate graph with its own instances.
 */
package io.norvaza.phonefakeplayer.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreplayer.player.LivePlayer;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonefakeplayer.manager.AudioTrackManager;
import io.norvaza.phonefakeplayer.manager.AudioTrackManager_Factory;
import io.norvaza.phonefakeplayer.manager.CastPlayerManager;
import io.norvaza.phonefakeplayer.manager.CastPlayerManager_Factory;
import io.norvaza.phonefakeplayer.manager.FakePlayerManager;
import io.norvaza.phonefakeplayer.manager.FakePlayerManager_Factory;
import io.norvaza.phonefakeplayer.manager.SubtitlesManager;
import io.norvaza.phonefakeplayer.manager.SubtitlesManager_Factory;
import io.norvaza.phonefakeplayer.service.FakePlayerService;
import io.norvaza.phonefakeplayer.service.FakePlayerService_MembersInjector;
import io.norvaza.phonefakeplayer.ui.FakePlayerFragment;
import io.norvaza.phonefakeplayer.ui.FakePlayerFragment_MembersInjector;
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper;
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper_Factory;
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel;
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel_Factory;
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel_Factory_Impl;
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel;
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel_Factory;
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel_Factory_Impl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFakePlayerComponent {
  // No instances are allowed, so factory() is the only way in.
  private DaggerFakePlayerComponent() {
  }

  // Returns a new stateless Factory on each call; the components it creates share nothing with one
  // another.
  public static FakePlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements FakePlayerComponent.Factory {
    @Override
    public FakePlayerComponent create(ApplicationMobileProvider applicationProvider) {
      // Fails at once with NullPointerException when no application provider is given, so no
      // provider is wired with a null source that would only fail on the first get.
      Preconditions.checkNotNull(applicationProvider);
      // A fresh FakePlayerModule is made for each component, so components never share a module
      // object.
      return new FakePlayerComponentImpl(new FakePlayerModule(), applicationProvider);
    }
  }

  // The fields stay unset until initialize runs, and the constructor calls it before returning, so
  // no caller sees a half-wired component.
  private static final class FakePlayerComponentImpl implements FakePlayerComponent {
    private final FakePlayerComponentImpl fakePlayerComponentImpl = this;

    /**
     * This provider is not cached, so each get asks the application provider again; the track
     * selector and renderers factory providers that use it are cached, so each of them asks only
     * once.
     */
    private Provider<Context> getContextProvider;

    private Provider<DefaultTrackSelector> provideTrackSelectorProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<DefaultRenderersFactory> provideRenderersFactoryProvider;

    private Provider<ExoPlayer> provideExoPlayerProvider;

    private Provider<LivePlayer> provideFakePlayerProvider;

    private Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<SubtitlesManager> subtitlesManagerProvider;

    private Provider<AudioTrackManager> audioTrackManagerProvider;

    private Provider<FakePlayerManager> fakePlayerManagerProvider;

    private FakePlayerViewModel_Factory fakePlayerViewModelProvider;

    private Provider<FakePlayerViewModel.Factory> playerViewModelFactoryProvider;

    private Provider<CastPlayerManager> castPlayerManagerProvider;

    private FakeCastViewModel_Factory fakeCastViewModelProvider;

    private Provider<FakeCastViewModel.Factory> castViewModelFactoryProvider;

    /**
     * Kept after initialize because the service injection and appViewModelFactory read values from
     * it when they are called, not when the component is built.
     */
    private final ApplicationMobileProvider applicationMobileProvider;

    private FakePlayerComponentImpl(FakePlayerModule fakePlayerModuleParam,
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      initialize(fakePlayerModuleParam, applicationMobileProviderParam);
    }

    /**
     * Builds a new AppViewModelFactory on each call from the map the application provider returns
     * at that moment, and throws NullPointerException if that map is null, so each fragment
     * injection gets its own factory object.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * Order matters because each provider is passed into later ones as a constructor argument. For
     * example, moving the ExoPlayer line above the track selector line would pass a null track
     * selector provider into the ExoPlayer factory.
     */
    private void initialize(final FakePlayerModule fakePlayerModuleParam,
        final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getContextProvider = new GetContextProvider(applicationMobileProviderParam);
      // The one cached track selector goes to ExoPlayer, SubtitlesManager and AudioTrackManager,
      // so all three hold the same selector object.
      this.provideTrackSelectorProvider = DoubleCheck.provider(FakePlayerModule_ProvideTrackSelectorFactory.create(fakePlayerModuleParam, getContextProvider));
      this.provideAudioAttributesProvider = DoubleCheck.provider(FakePlayerModule_ProvideAudioAttributesFactory.create(fakePlayerModuleParam));
      this.provideRenderersFactoryProvider = DoubleCheck.provider(FakePlayerModule_ProvideRenderersFactoryFactory.create(fakePlayerModuleParam, getContextProvider));
      // The first get builds the context, selector, attributes and renderers factory through their
      // own cached providers, then one ExoPlayer that is reused for the life of this component.
      this.provideExoPlayerProvider = DoubleCheck.provider(FakePlayerModule_ProvideExoPlayerFactory.create(fakePlayerModuleParam, getContextProvider, provideTrackSelectorProvider, provideAudioAttributesProvider, provideRenderersFactoryProvider));
      // The LivePlayer is built from that same cached ExoPlayer and is cached itself, so every
      // service injected by this component gets the same instance.
      this.provideFakePlayerProvider = DoubleCheck.provider(FakePlayerModule_ProvideFakePlayerFactory.create(fakePlayerModuleParam, provideExoPlayerProvider));
      // The wrapper is cached, so the service and the fragment receive the very same object.
      this.playedFakeFlowWrapperProvider = DoubleCheck.provider(PlayedFakeFlowWrapper_Factory.create());
      // Left uncached, so each get looks up the login action anew from the application provider.
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.subtitlesManagerProvider = DoubleCheck.provider(SubtitlesManager_Factory.create(provideTrackSelectorProvider));
      this.audioTrackManagerProvider = DoubleCheck.provider(AudioTrackManager_Factory.create(provideTrackSelectorProvider));
      this.fakePlayerManagerProvider = DoubleCheck.provider(FakePlayerManager_Factory.create(subtitlesManagerProvider, audioTrackManagerProvider));
      this.fakePlayerViewModelProvider = FakePlayerViewModel_Factory.create(fakePlayerManagerProvider);
      // playerViewModelFactory() exposes only the factory from this provider, and view models are
      // made later by calling that factory.
      this.playerViewModelFactoryProvider = FakePlayerViewModel_Factory_Impl.createFactoryProvider(fakePlayerViewModelProvider);
      // This manager has no dependencies and is cached, so every cast view model made from this
      // component shares one CastPlayerManager.
      this.castPlayerManagerProvider = DoubleCheck.provider(CastPlayerManager_Factory.create());
      this.fakeCastViewModelProvider = FakeCastViewModel_Factory.create(castPlayerManagerProvider);
      this.castViewModelFactoryProvider = FakeCastViewModel_Factory_Impl.createFactoryProvider(fakeCastViewModelProvider);
    }

    @Override
    public void inject(FakePlayerService service) {
      injectFakePlayerService(service);
    }

    @Override
    public void inject(FakePlayerFragment fragment) {
      injectFakePlayerFragment(fragment);
    }

    /**
     * Both factory accessors only read providers set in initialize, so they can be called at any
     * time after create returns.
     */
    @Override
    public FakePlayerViewModel.Factory playerViewModelFactory() {
      return playerViewModelFactoryProvider.get();
    }

    @Override
    public FakeCastViewModel.Factory castViewModelFactory() {
      return castViewModelFactoryProvider.get();
    }

    /**
     * The first injection triggers the whole player chain, from context to LivePlayer. If the
     * application provider returns no activity class action, a NullPointerException is thrown
     * after the first two fields have already been set.
     */
    private FakePlayerService injectFakePlayerService(FakePlayerService instance) {
      FakePlayerService_MembersInjector.injectFakePlayer(instance, provideFakePlayerProvider.get());
      FakePlayerService_MembersInjector.injectPlayedFakeFlowWrapper(instance, playedFakeFlowWrapperProvider.get());
      FakePlayerService_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      return instance;
    }

    private FakePlayerFragment injectFakePlayerFragment(FakePlayerFragment instance) {
      // Passes the provider itself and not a value, so the login action is looked up only when the
      // fragment calls get.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // This is the same wrapper instance the service receives, because its provider is cached.
      FakePlayerFragment_MembersInjector.injectPlayedFakeFlowWrapper(instance, playedFakeFlowWrapperProvider.get());
      return instance;
    }

    /**
     * Adapts the application provider's context getter to Provider; a null from the getter raises
     * NullPointerException at get time, not at construction.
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
     * Does the same for the login action getter, with the same null check at each get.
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
  }
}
