/*
 * Fills a MoviePlayerFragment's injected fields from four providers. The constructor or create
 * stores the providers, and injectMembers, called on a fragment that already exists, first sets
 * two members through the static helpers of AbsFragment_MembersInjector and then the fragment's
 * own flow wrapper and media URL use case. The static inject methods write the fragment's fields
 * directly, so each can also be called on its own.
 */
package io.norvaza.phonemovieplayer.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonemovieplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper;

import javax.inject.Provider;

public final class MoviePlayerFragment_MembersInjector implements MembersInjector<MoviePlayerFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider;

  private final Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

  public MoviePlayerFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playedMovieFlowWrapperProvider = playedMovieFlowWrapperProvider;
    this.getMediaUrlUseCaseProvider = getMediaUrlUseCaseProvider;
  }

  public static MembersInjector<MoviePlayerFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedMovieFlowWrapper> playedMovieFlowWrapperProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider) {
    return new MoviePlayerFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playedMovieFlowWrapperProvider, getMediaUrlUseCaseProvider);
  }

  @Override
  public void injectMembers(MoviePlayerFragment instance) {
    // The login action is passed as the Provider object, not as a resolved value, so no
    // GoToLoginAction is obtained during this call.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Resolved here, once per injectMembers call. Injecting the same fragment twice calls get()
    // again and overwrites the field.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // Each get() runs during injection, so a provider that throws stops injectMembers with the
    // earlier fields already set and the later ones left as they were.
    injectPlayedMovieFlowWrapper(instance, playedMovieFlowWrapperProvider.get());
    injectGetMediaUrlUseCase(instance, getMediaUrlUseCaseProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the fragment's
   * playedMovieFlowWrapper null.
   */
  public static void injectPlayedMovieFlowWrapper(MoviePlayerFragment instance,
      PlayedMovieFlowWrapper playedMovieFlowWrapper) {
    instance.playedMovieFlowWrapper = playedMovieFlowWrapper;
  }

  /**
   * Same direct assignment as above, here for the fragment's getMediaUrlUseCase field.
   */
  public static void injectGetMediaUrlUseCase(MoviePlayerFragment instance,
      GetMediaUrlUseCase getMediaUrlUseCase) {
    instance.getMediaUrlUseCase = getMediaUrlUseCase;
  }
}
