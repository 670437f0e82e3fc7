/*
 * Fills the dependency fields of an already created TvShowPlayerService. The constructor only
 * stores five providers. injectMembers then takes one value from each provider and passes it to a
 * matching static setter, which writes straight into the service's field. The static setters can
 * also be called on their own to set a single field without any provider.
 */
package io.norvaza.phonetvshowplayer.service;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phonetvshowplayer.usecase.SaveEpisodeProgressUseCase;
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks them again. Whether that
 * gives a shared or a new object is decided by how each provider is bound.
 */
public final class TvShowPlayerService_MembersInjector implements MembersInjector<TvShowPlayerService> {
  private final Provider<ExoPlayer> tvShowPlayerProvider;

  private final Provider<SaveEpisodeProgressUseCase> saveEpisodeProgressUseCaseProvider;

  private final Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

  private final Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider;

  private final Provider<IntentActivityClassAction> activityClassProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public TvShowPlayerService_MembersInjector(
      Provider<ExoPlayer> tvShowPlayerProvider,
      Provider<SaveEpisodeProgressUseCase> saveEpisodeProgressUseCaseProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.tvShowPlayerProvider = tvShowPlayerProvider;
    this.saveEpisodeProgressUseCaseProvider = saveEpisodeProgressUseCaseProvider;
    this.getMediaUrlUseCaseProvider = getMediaUrlUseCaseProvider;
    this.playedTvShowFlowWrapperProvider = playedTvShowFlowWrapperProvider;
    this.activityClassProvider = activityClassProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * depend only on that contract.
   */
  public static MembersInjector<TvShowPlayerService> create(
      Provider<ExoPlayer> tvShowPlayerProvider,
      Provider<SaveEpisodeProgressUseCase> saveEpisodeProgressUseCaseProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new TvShowPlayerService_MembersInjector(tvShowPlayerProvider, saveEpisodeProgressUseCaseProvider, getMediaUrlUseCaseProvider, playedTvShowFlowWrapperProvider, activityClassProvider);
  }

  @Override
  public void injectMembers(TvShowPlayerService instance) {
    // Fields are set in this fixed order, with one get() per provider per call. If a provider
    // throws, the fields after it stay as they were. For example, a failure in
    // getMediaUrlUseCaseProvider leaves playedTvShowFlowWrapper and activityClassProvider unset.
    injectTvShowPlayer(instance, tvShowPlayerProvider.get());
    injectSaveEpisodeProgressUseCase(instance, saveEpisodeProgressUseCaseProvider.get());
    injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
    injectPlayedTvShowFlowWrapper(instance, playedTvShowFlowWrapperProvider.get());
    injectActivityClassProvider(instance, activityClassProvider.get());
  }

  /**
   * Writes the field directly, so tvShowPlayer must not be private in the service. A null argument
   * is stored as it is.
   */
  public static void injectTvShowPlayer(TvShowPlayerService instance, ExoPlayer tvShowPlayer) {
    instance.tvShowPlayer = tvShowPlayer;
  }

  public static void injectSaveEpisodeProgressUseCase(TvShowPlayerService instance,
      SaveEpisodeProgressUseCase saveEpisodeProgressUseCase) {
    instance.saveEpisodeProgressUseCase = saveEpisodeProgressUseCase;
  }

  public static void injectGetMediaUrlUseCase(TvShowPlayerService instance,
      GetMediaUrlUseCase getMediaUrlUseCase) {
    instance.getMediaUrlUseCase = getMediaUrlUseCase;
  }

  public static void injectPlayedTvShowFlowWrapper(TvShowPlayerService instance,
      PlayedTvShowFlowWrapper playedTvShowFlowWrapper) {
    instance.playedTvShowFlowWrapper = playedTvShowFlowWrapper;
  }

  public static void injectActivityClassProvider(TvShowPlayerService instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }
}
