/*
 * Fills the three injectable fields of an existing FakePlayerService. injectMembers reads each
 * provider once, in a fixed order, and writes each result straight into its field through the
 * static inject methods. Other code can also call those methods to set a single field.
 */
package io.norvaza.phonefakeplayer.service;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.phonecoreplayer.player.LivePlayer;
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper;

import javax.inject.Provider;

public final class FakePlayerService_MembersInjector implements MembersInjector<FakePlayerService> {
  private final Provider<LivePlayer> fakePlayerProvider;

  private final Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider;

  /**
   * Despite its name, this provider yields an IntentActivityClassAction, which goes into the
   * service field of the same name.
   */
  private final Provider<IntentActivityClassAction> activityClassProvider;

  public FakePlayerService_MembersInjector(Provider<LivePlayer> fakePlayerProvider,
      Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.fakePlayerProvider = fakePlayerProvider;
    this.playedFakeFlowWrapperProvider = playedFakeFlowWrapperProvider;
    this.activityClassProvider = activityClassProvider;
  }

  public static MembersInjector<FakePlayerService> create(
      Provider<LivePlayer> fakePlayerProvider,
      Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new FakePlayerService_MembersInjector(fakePlayerProvider, playedFakeFlowWrapperProvider, activityClassProvider);
  }

  @Override
  public void injectMembers(FakePlayerService instance) {
    // The player is set first, then the flow wrapper, then the activity action. Each provider is
    // asked once per injection, so whether a value is fresh or shared follows that provider's own
    // scoping.
    injectFakePlayer(instance, fakePlayerProvider.get());
    injectPlayedFakeFlowWrapper(instance, playedFakeFlowWrapperProvider.get());
    injectActivityClassProvider(instance, activityClassProvider.get());
  }

  public static void injectFakePlayer(FakePlayerService instance, LivePlayer fakePlayer) {
    // Writes the field directly, so the field must not be private in FakePlayerService.
    instance.fakePlayer = fakePlayer;
  }

  public static void injectPlayedFakeFlowWrapper(FakePlayerService instance,
      PlayedFakeFlowWrapper playedFakeFlowWrapper) {
    instance.playedFakeFlowWrapper = playedFakeFlowWrapper;
  }

  public static void injectActivityClassProvider(FakePlayerService instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }
}
