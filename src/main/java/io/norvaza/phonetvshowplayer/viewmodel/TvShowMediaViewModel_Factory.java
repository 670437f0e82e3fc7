/*
 * Builds TvShowMediaViewModel objects from a caller-supplied SavedStateHandle plus three injected
 * dependencies: a media URL use case, a show repository and a download repository. Providers are
 * stored at construction; get resolves each one at call time, in declaration order, and hands the
 * results with the handle to newInstance, which calls the view model constructor.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase;

import javax.inject.Provider;

public final class TvShowMediaViewModel_Factory {
  private final Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

  private final Provider<TvShowRepo> tvShowRepositoryProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  public TvShowMediaViewModel_Factory(Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider) {
    this.getMediaUrlUseCaseProvider = getMediaUrlUseCaseProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
  }

  /**
   * Providers are queried on every call rather than once in the constructor, so each view model
   * receives whatever instance its provider yields at that moment.
   */
  public TvShowMediaViewModel get(SavedStateHandle handle) {
    return newInstance(handle, getMediaUrlUseCaseProvider.get(), tvShowRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get());
  }

  public static TvShowMediaViewModel_Factory create(
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider) {
    return new TvShowMediaViewModel_Factory(getMediaUrlUseCaseProvider, tvShowRepositoryProvider, tvShowDownloadRepositoryProvider);
  }

  /**
   * Argument order must match the TvShowMediaViewModel constructor; get relies on this method for
   * the actual construction.
   */
  public static TvShowMediaViewModel newInstance(SavedStateHandle handle,
      GetMediaUrlUseCase getMediaUrlUseCase, TvShowRepo tvShowRepo,
      TvShowDownloadRepo tvShowDownloadRepo) {
    return new TvShowMediaViewModel(handle, getMediaUrlUseCase, tvShowRepo, tvShowDownloadRepo);
  }
}
