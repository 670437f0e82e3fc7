/*
 * Creates DeepLinkViewModel for Dagger in two steps. get resolves the movie, TV show, user and
 * settings repositories and passes them to the constructor, then resolves the dispatcher and
 * writes it with AbsViewModel_MembersInjector.injectDispatcher. The providers are stored at
 * construction and resolved again on each get, so whether repositories are shared depends on how
 * those providers are bound.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DeepLinkViewModel_Factory implements Factory<DeepLinkViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DeepLinkViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // Each repository has a distinct type, so the compiler enforces the argument order here.
    DeepLinkViewModel instance = newInstance(movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Set after the constructor returns, so code in the view model's constructor must not depend
    // on the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Takes the same five providers in the same order as the constructor, with the dispatcher last.
   */
  public static DeepLinkViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DeepLinkViewModel_Factory(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds without the dispatcher; a caller using this directly must inject it afterwards.
   */
  public static DeepLinkViewModel newInstance(MovieRepository movieRepository,
      TvShowRepository tvShowRepository, UserRepository userRepository,
      SettingsRepository settingsRepository) {
    return new DeepLinkViewModel(movieRepository, tvShowRepository, userRepository, settingsRepository);
  }
}
