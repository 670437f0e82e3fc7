/*
 * Fills the injectable fields of an already constructed MoviePlayerService. The ExoPlayer,
 * SaveMovieProgressUseCase, PlayedMovieFlowWrapper and IntentActivityClassAction are each pulled
 * from a provider and assigned straight to the matching field. injectMembers performs all four
 * assignments in a fixed order. The static inject methods let a caller set one field on its own. A
 * value set here replaces whatever the field held before, so calling injectMembers twice swaps in
 * freshly resolved objects.
 */
package io.norvaza.phonemovieplayer.service;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.phonemovieplayer.usecase.SaveMovieProgressUseCase;
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper;

import javax.inject.Provider;

public final class MoviePlayerService_MembersInjector implements MembersInjector<MoviePlayerService> {
  private final Provider<ExoPlayer> moviePlayerProvider;

  private final Provider<SaveMovieProgressUseCase> saveMovieProgressUseCaseProvider;

  private final Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider;

  private final Provider<IntentActivityClassAction> activityClassProvider;

  public MoviePlayerService_MembersInjector(Provider<ExoPlayer> moviePlayerProvider,
      Provider<SaveMovieProgressUseCase> saveMovieProgressUseCaseProvider,
      Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    this.moviePlayerProvider = moviePlayerProvider;
    this.saveMovieProgressUseCaseProvider = saveMovieProgressUseCaseProvider;
    this.playedMovieFlowWrapperProvider = playedMovieFlowWrapperProvider;
    this.activityClassProvider = activityClassProvider;
  }

  /**
   * Returns the injector as a MembersInjector so callers depend only on the interface. The
   * providers are stored but not called until injectMembers runs.
   */
  public static MembersInjector<MoviePlayerService> create(
      Provider<ExoPlayer> moviePlayerProvider,
      Provider<SaveMovieProgressUseCase> saveMovieProgressUseCaseProvider,
      Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider,
      Provider<IntentActivityClassAction> activityClassProvider) {
    return new MoviePlayerService_MembersInjector(moviePlayerProvider, saveMovieProgressUseCaseProvider, playedMovieFlowWrapperProvider, activityClassProvider);
  }

  /**
   * Each provider is asked once per call, in the order player, progress use case, flow wrapper,
   * activity class action. If a provider throws, the fields set before it keep their new values
   * and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(MoviePlayerService instance) {
    injectMoviePlayer(instance, moviePlayerProvider.get());
    injectSaveMovieProgressUseCase(instance, saveMovieProgressUseCaseProvider.get());
    injectPlayedMovieFlowWrapper(instance, playedMovieFlowWrapperProvider.get());
    injectActivityClassProvider(instance, activityClassProvider.get());
  }

  /**
   * Writes the service's moviePlayer field directly. This works only because the injector sits in
   * the same package as MoviePlayerService; making the field private would stop this class from
   * compiling.
   */
  public static void injectMoviePlayer(MoviePlayerService instance, ExoPlayer moviePlayer) {
    instance.moviePlayer = moviePlayer;
  }

  /**
   * Same direct field write as the player, so saveMovieProgressUseCase must stay visible to this
   * package.
   */
  public static void injectSaveMovieProgressUseCase(MoviePlayerService instance,
      SaveMovieProgressUseCase saveMovieProgressUseCase) {
    instance.saveMovieProgressUseCase = saveMovieProgressUseCase;
  }

  /**
   * Assigns the flow wrapper with no null check, so a null from the provider ends up in the
   * service's field as is.
   */
  public static void injectPlayedMovieFlowWrapper(MoviePlayerService instance,
      PlayedMovieFlowWrapper playedMovieFlowWrapper) {
    instance.playedMovieFlowWrapper = playedMovieFlowWrapper;
  }

  /**
   * Stores the IntentActivityClassAction in the field named activityClassProvider; the parameter
   * keeps that field's name.
   */
  public static void injectActivityClassProvider(MoviePlayerService instance,
      IntentActivityClassAction activityClassProvider) {
    instance.activityClassProvider = activityClassProvider;
  }
}
