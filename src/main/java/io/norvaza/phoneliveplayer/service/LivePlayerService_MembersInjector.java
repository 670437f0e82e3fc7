/*
 * Fills the dependency fields of an already created LivePlayerService. The fields are the live
 * player, the played-live flow wrapper, the activity class action and the media URL use case.
 * injectMembers pulls one object from each of the four providers and assigns it through a static
 * setter per field. Those setters can also be called individually to set a single field. The
 * service must exist before injection, and its fields hold injected values only after
 * injectMembers returns.
 */
package io.norvaza.phoneliveplayer.service;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.phonecoreplayer.player.LivePlayer;
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call obtains fresh results from them
 * and two services may receive different objects, depending on how the providers are bound.
 */
public final class LivePlayerService_MembersInjector implements MembersInjector<LivePlayerService> {
  private final Provider<LivePlayer> livePlayerProvider;

  private final Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider;

  private final Provider<IntentActivityClassAction> activityClassProvider;

  private final Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

  public LivePlayerService_MembersInjector(Provider<LivePlayer> livePlayerProvider,
      Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider) {
    this.livePlayerProvider = livePlayerProvider;
    this.playedLiveFlowWrapperProvider = playedLiveFlowWrapperProvider;
    this.activityClassProvider = activityClassProvider;
    this.getMediaUrlUseCaseProvider = getMediaUrlUseCaseProvider;
  }

  public static MembersInjector<LivePlayerService> create(
      Provider<LivePlayer> livePlayerProvider,
      Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider) {
    return new LivePlayerService_MembersInjector(livePlayerProvider, playedLiveFlowWrapperProvider, activityClassProvider, getMediaUrlUseCaseProvider);
  }

  @Override
  public void injectMembers(LivePlayerService instance) {
    // Fields are set one at a time in this order. If a later provider throws, the fields already
    // assigned stay set and the rest keep whatever they held before.
    injectLivePlayer(instance, livePlayerProvider.get());
    injectPlayedLiveFlowWrapper(instance, playedLiveFlowWrapperProvider.get());
    injectActivityClassProvider(instance, activityClassProvider.get());
    injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so the livePlayer field on LivePlayerService must be visible to
   * this package and not private.
   */
  public static void injectLivePlayer(LivePlayerService instance, LivePlayer livePlayer) {
    instance.livePlayer = livePlayer;
  }

  /**
   * A direct assignment with no null check: whatever the caller passes, including null, is stored.
   */
  public static void injectPlayedLiveFlowWrapper(LivePlayerService instance,
      PlayedLiveFlowWrapper playedLiveFlowWrapper) {
    instance.playedLiveFlowWrapper = playedLiveFlowWrapper;
  }

  /**
   * The parameter name matches the service field activityClassProvider, but the value stored is an
   * IntentActivityClassAction, not a Provider.
   */
  public static void injectActivityClassProvider(LivePlayerService instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }

  /**
   * Like the other setters, this overwrites any previous value, so calling injectMembers twice
   * replaces every field with newly fetched objects.
   */
  public static void injectGetMediaUrlUseCase(LivePlayerService instance,
      GetMediaUrlUseCase getMediaUrlUseCase) {
    instance.getMediaUrlUseCase = getMediaUrlUseCase;
  }
}
