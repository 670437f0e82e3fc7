package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;

import javax.inject.Provider;

/**
 * Builds MediaLiveTvViewModel from three repository providers. The providers are not read here,
 * only when get() is called.
 */
public final class MediaLiveTvViewModel_Factory implements Factory<MediaLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MediaLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MediaLiveTvViewModel get() {
    // Every call reads all three providers and returns a new view model, so callers that need one
    // shared instance must keep it themselves.
    return newInstance(liveTvRepositoryProvider.get(), tvGuideRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MediaLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MediaLiveTvViewModel_Factory(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Argument order must follow the view model constructor.
   */
  public static MediaLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      TvGuideRepository tvGuideRepository, SettingsRepository settingsRepository) {
    return new MediaLiveTvViewModel(liveTvRepository, tvGuideRepository, settingsRepository);
  }
}
