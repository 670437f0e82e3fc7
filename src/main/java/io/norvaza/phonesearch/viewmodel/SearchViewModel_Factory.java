/*
 * Builds SearchViewModel instances that combine a SavedStateHandle supplied at call time with
 * eight repositories drawn from javax.inject Providers held since construction. create and the
 * constructor only store the providers. get(handle) asks each provider for a value on every call
 * and passes the handle and all eight values to newInstance, which calls the SearchViewModel
 * constructor. Because the providers are asked again on each call, whether two view models share a
 * repository instance depends entirely on the providers passed in.
 */
package io.norvaza.phonesearch.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory {
  // Providers are kept unresolved so that no repository is fetched until get is called; none of
  // the eight fields is null-checked here.
  private final Provider<MovieRepo> movieRepositoryProvider;

  private final Provider<TvShowRepo> tvShowRepositoryProvider;

  private final Provider<SportEventRepo> sportEventRepositoryProvider;

  private final Provider<LiveTvRepo> liveTvRepositoryProvider;

  private final Provider<SearchHistoryRepo> searchHistoryRepositoryProvider;

  private final Provider<SearchRepo> searchRepositoryProvider;

  private final Provider<FavoriteRepo> favoriteRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public SearchViewModel_Factory(Provider<MovieRepo> movieRepositoryProvider,
      Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider,
      Provider<SearchHistoryRepo> searchHistoryRepositoryProvider,
      Provider<SearchRepo> searchRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  // Resolves the providers left to right in the order listed and then builds the view model. If
  // any provider throws, the exception propagates and no view model is created.
  public SearchViewModel get(SavedStateHandle handle) {
    return newInstance(handle, movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), sportEventRepositoryProvider.get(), liveTvRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), searchRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  // Static entry point with the same parameters as the constructor, so callers need not use new;
  // it performs no extra checks.
  public static SearchViewModel_Factory create(Provider<MovieRepo> movieRepositoryProvider,
      Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider,
      Provider<SearchHistoryRepo> searchHistoryRepositoryProvider,
      Provider<SearchRepo> searchRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new SearchViewModel_Factory(movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, searchHistoryRepositoryProvider, searchRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  // Arguments are forwarded in the exact order the SearchViewModel constructor takes them. Being
  // public and static, it lets callers that already hold resolved repositories bypass the
  // providers entirely.
  public static SearchViewModel newInstance(SavedStateHandle handle, MovieRepo movieRepository,
      TvShowRepo tvShowRepository, SportEventRepo sportEventRepository, LiveTvRepo liveTvRepository,
      SearchHistoryRepo searchHistoryRepository, SearchRepo searchRepository,
      FavoriteRepo favoriteRepository, SettingsRepo settingsRepository) {
    return new SearchViewModel(handle, movieRepository, tvShowRepository, sportEventRepository, liveTvRepository, searchHistoryRepository, searchRepository, favoriteRepository, settingsRepository);
  }
}
