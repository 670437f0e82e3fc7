/*
 * Fills the two paging-helper fields of an existing MovieRepository. It can do this from stored
 * providers through injectMembers, or from given values through the static inject methods, which
 * MovieRepository_Factory.get() calls right after construction.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class MovieRepository_MembersInjector implements MembersInjector<MovieRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider;

  public MovieRepository_MembersInjector(
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    this.moviePagingItemsByCategoryProvider = moviePagingItemsByCategoryProvider;
    this.movieFavoritePagingItemsProvider = movieFavoritePagingItemsProvider;
  }

  /**
   * Equivalent to the constructor; provider values are not fetched until injectMembers runs.
   */
  public static MembersInjector<MovieRepository> create(
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    return new MovieRepository_MembersInjector(moviePagingItemsByCategoryProvider, movieFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(MovieRepository instance) {
    // Category helper first, then favorites; each call fetches fresh values from both providers
    // and replaces whatever the fields held.
    injectMoviePagingItemsByCategory(instance, moviePagingItemsByCategoryProvider.get());
    injectMovieFavoritePagingItems(instance, movieFavoritePagingItemsProvider.get());
  }

  public static void injectMoviePagingItemsByCategory(MovieRepository instance,
      LoadPagingItemsByCategoryDaoHelper<Movie> moviePagingItemsByCategory) {
    // Direct field assignment, so the field must be reachable from this package; a null value is
    // stored without any check.
    instance.moviePagingItemsByCategory = moviePagingItemsByCategory;
  }

  public static void injectMovieFavoritePagingItems(MovieRepository instance,
      LoadFavoritePagingItemsDaoHelper<Movie> movieFavoritePagingItems) {
    // Same direct assignment, for the favorite-items helper.
    instance.movieFavoritePagingItems = movieFavoritePagingItems;
  }
}
