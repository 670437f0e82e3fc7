/*
 * Builds SearchMovieCategoryViewModel objects. get() feeds a movie repository and a settings
 * repository from its providers into the constructor through newInstance. It then adds a
 * Dispatchers value as a member through the shared AbsViewModel_MembersInjector. Since member
 * injection comes last, the dispatcher is absent during construction.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieCategoryViewModel_Factory implements Factory<SearchMovieCategoryViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchMovieCategoryViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchMovieCategoryViewModel get() {
    // Creates a new instance per call, reading each repository provider once.
    SearchMovieCategoryViewModel instance = newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Needed because newInstance builds the object without the dispatcher, which this step sets on
    // the finished object.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchMovieCategoryViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieCategoryViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Plain constructor call; anyone using it directly must also inject the dispatcher.
   */
  public static SearchMovieCategoryViewModel newInstance(MovieRepository movieRepository,
      SettingsRepository settingsRepository) {
    return new SearchMovieCategoryViewModel(movieRepository, settingsRepository);
  }
}
