/*
 * Creates UpdateRatingMovieViewModel objects by passing a rating repository and a settings
 * repository from their providers to the constructor. It then injects the dispatcher through the
 * base view model's member injector, after the constructor has finished.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers, so each get call draws new values from all three and returns a distinct view
 * model.
 */
public final class UpdateRatingMovieViewModel_Factory implements Factory<UpdateRatingMovieViewModel> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingMovieViewModel_Factory(Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateRatingMovieViewModel get() {
    // Construction comes first because the dispatcher is injected into the finished instance.
    UpdateRatingMovieViewModel instance = newInstance(ratingRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor, and no provider is read until get is called.
   */
  public static UpdateRatingMovieViewModel_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingMovieViewModel_Factory(ratingRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the object without a dispatcher, which must be injected separately afterwards.
   */
  public static UpdateRatingMovieViewModel newInstance(RatingRepository ratingRepository,
      SettingsRepository settingsRepository) {
    return new UpdateRatingMovieViewModel(ratingRepository, settingsRepository);
  }
}
