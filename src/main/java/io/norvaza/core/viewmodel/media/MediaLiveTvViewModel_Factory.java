/*
 * Builds MediaLiveTvViewModel instances for Dagger from four providers. Three repositories go into
 * the constructor, and a Dispatchers value is then written into the finished view model through
 * AbsViewModel_MembersInjector. Each get() call asks every provider for a value, so whether view
 * models share a repository depends on the provider bindings.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaLiveTvViewModel_Factory implements Factory<MediaLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaLiveTvViewModel get() {
    // Arguments are evaluated left to right, so the live TV, guide and settings providers are
    // queried in that order, all before the dispatcher provider.
    MediaLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), tvGuideRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after the constructor returns, so the MediaLiveTvViewModel
    // constructor itself cannot use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaLiveTvViewModel_Factory(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes only the constructor dependencies, so a caller using this directly must inject the
   * dispatcher separately.
   */
  public static MediaLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      TvGuideRepository tvGuideRepository, SettingsRepository settingsRepository) {
    return new MediaLiveTvViewModel(liveTvRepository, tvGuideRepository, settingsRepository);
  }
}
