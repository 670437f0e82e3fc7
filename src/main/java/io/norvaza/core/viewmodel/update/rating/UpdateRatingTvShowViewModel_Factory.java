/*
 * Creates UpdateRatingTvShowViewModel objects from a rating repository provider, a settings
 * repository provider and a dispatcher provider. The repositories are passed to the constructor,
 * and the dispatcher is set afterwards through the base view model's member injector, once the
 * instance exists.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Stores providers, so every get call pulls new values from all three and produces a separate view
 * model.
 */
public final class UpdateRatingTvShowViewModel_Factory implements Factory<UpdateRatingTvShowViewModel> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingTvShowViewModel_Factory(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateRatingTvShowViewModel get() {
    // The instance must exist before the dispatcher can be injected into it on the next line.
    UpdateRatingTvShowViewModel instance = newInstance(ratingRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor, and no dependency is resolved here.
   */
  public static UpdateRatingTvShowViewModel_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingTvShowViewModel_Factory(ratingRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Produces an object without a dispatcher, which has to be injected separately.
   */
  public static UpdateRatingTvShowViewModel newInstance(RatingRepository ratingRepository,
      SettingsRepository settingsRepository) {
    return new UpdateRatingTvShowViewModel(ratingRepository, settingsRepository);
  }
}
