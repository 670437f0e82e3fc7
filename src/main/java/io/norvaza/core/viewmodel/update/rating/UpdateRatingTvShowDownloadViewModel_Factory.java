/*
 * Builds UpdateRatingTvShowDownloadViewModel instances for Dagger. The rating and settings
 * repositories come from providers and go to the constructor, then the dispatcher is set by the
 * base view model's member injector. Because of that order, the dispatcher is absent while the
 * constructor runs.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved values, so each get call resolves every dependency afresh
 * and builds a new view model.
 */
public final class UpdateRatingTvShowDownloadViewModel_Factory implements Factory<UpdateRatingTvShowDownloadViewModel> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingTvShowDownloadViewModel_Factory(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateRatingTvShowDownloadViewModel get() {
    // Repositories are resolved and the object is constructed before the dispatcher exists on it.
    UpdateRatingTvShowDownloadViewModel instance = newInstance(ratingRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Simply forwards to the constructor without reading any provider.
   */
  public static UpdateRatingTvShowDownloadViewModel_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingTvShowDownloadViewModel_Factory(ratingRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns an instance with no dispatcher set, so callers using it directly must inject one, for
   * example via the matching members injector.
   */
  public static UpdateRatingTvShowDownloadViewModel newInstance(RatingRepository ratingRepository,
      SettingsRepository settingsRepository) {
    return new UpdateRatingTvShowDownloadViewModel(ratingRepository, settingsRepository);
  }
}
