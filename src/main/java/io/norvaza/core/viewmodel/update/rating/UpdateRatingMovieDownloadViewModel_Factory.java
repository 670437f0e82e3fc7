/*
 * Produces UpdateRatingMovieDownloadViewModel objects for Dagger from three providers. The rating
 * and settings repositories go into the constructor. The dispatcher is injected afterwards via the
 * base view model's member injector, so code in the constructor cannot rely on it.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Stores providers, not instances, so each get call resolves all three dependencies again and
 * yields a new view model.
 */
public final class UpdateRatingMovieDownloadViewModel_Factory implements Factory<UpdateRatingMovieDownloadViewModel> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingMovieDownloadViewModel_Factory(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateRatingMovieDownloadViewModel get() {
    // Both repositories are fetched before construction, and the dispatcher only follows on the
    // next line.
    UpdateRatingMovieDownloadViewModel instance = newInstance(ratingRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Just calls the constructor and resolves no provider yet.
   */
  public static UpdateRatingMovieDownloadViewModel_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingMovieDownloadViewModel_Factory(ratingRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Leaves the dispatcher unset, so code that calls this directly must inject it itself, for
   * example through the matching members injector.
   */
  public static UpdateRatingMovieDownloadViewModel newInstance(RatingRepository ratingRepository,
      SettingsRepository settingsRepository) {
    return new UpdateRatingMovieDownloadViewModel(ratingRepository, settingsRepository);
  }
}
