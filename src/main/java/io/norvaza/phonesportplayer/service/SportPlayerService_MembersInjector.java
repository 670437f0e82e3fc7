/*
 * Fills the injectable fields of an existing SportPlayerService: the ExoPlayer, the
 * progress-saving use case, the played-sport flow wrapper and the activity-class action.
 * injectMembers resolves the four Providers and writes each field through its static setter in a
 * fixed order, so the service must not read these fields before injection has run. Because the
 * setters assign the fields directly from another class, those fields cannot be private and must
 * stay visible within this package.
 */
package io.norvaza.phonesportplayer.service;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.phonesportplayer.usecase.SaveSportProgressUseCase;
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportPlayerService_MembersInjector implements MembersInjector<SportPlayerService> {
  private final Provider<ExoPlayer> sportPlayerProvider;

  private final Provider<SaveSportProgressUseCase> saveSportProgressUseCaseProvider;

  private final Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider;

  private final Provider<IntentActivityClassAction> activityClassProvider;

  public SportPlayerService_MembersInjector(Provider<ExoPlayer> sportPlayerProvider,
      Provider<SaveSportProgressUseCase> saveSportProgressUseCaseProvider,
      Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.sportPlayerProvider = sportPlayerProvider;
    this.saveSportProgressUseCaseProvider = saveSportProgressUseCaseProvider;
    this.playedSportFlowWrapperProvider = playedSportFlowWrapperProvider;
    this.activityClassProvider = activityClassProvider;
  }

  public static MembersInjector<SportPlayerService> create(
      Provider<ExoPlayer> sportPlayerProvider,
      Provider<SaveSportProgressUseCase> saveSportProgressUseCaseProvider,
      Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new SportPlayerService_MembersInjector(sportPlayerProvider, saveSportProgressUseCaseProvider, playedSportFlowWrapperProvider, activityClassProvider);
  }

  @Override
  public void injectMembers(SportPlayerService instance) {
    // All four Providers are resolved during this call, so a failure while building the ExoPlayer
    // or any later dependency surfaces here and leaves the following fields unset.
    injectSportPlayer(instance, sportPlayerProvider.get());
    injectSaveSportProgressUseCase(instance, saveSportProgressUseCaseProvider.get());
    injectPlayedSportFlowWrapper(instance, playedSportFlowWrapperProvider.get());
    injectActivityClassProvider(instance, activityClassProvider.get());
  }

  // The static setters let a caller inject a single field, for instance a substitute ExoPlayer,
  // without going through a full MembersInjector.
  public static void injectSportPlayer(SportPlayerService instance, ExoPlayer sportPlayer) {
    instance.sportPlayer = sportPlayer;
  }

  public static void injectSaveSportProgressUseCase(SportPlayerService instance,
      SaveSportProgressUseCase saveSportProgressUseCase) {
    instance.saveSportProgressUseCase = saveSportProgressUseCase;
  }

  public static void injectPlayedSportFlowWrapper(SportPlayerService instance,
      PlayedSportFlowWrapper playedSportFlowWrapper) {
    instance.playedSportFlowWrapper = playedSportFlowWrapper;
  }

  public static void injectActivityClassProvider(SportPlayerService instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }
}
