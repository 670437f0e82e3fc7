/*
 * Builds TvShowCastViewModel objects that need a SavedStateHandle supplied at call time alongside
 * injected dependencies. The constructor only stores two providers; get pulls one cast manager and
 * one download repository from them on each call and passes them, with the handle, to newInstance.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.phonetvshowplayer.manager.CastPlayerManager;

import javax.inject.Provider;

public final class TvShowCastViewModel_Factory {
  private final Provider<CastPlayerManager> castManagerProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  public TvShowCastViewModel_Factory(Provider<CastPlayerManager> castManagerProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider) {
    this.castManagerProvider = castManagerProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
  }

  /**
   * Both providers are asked again on every call, so whether view models share a manager or
   * repository depends on what those providers return.
   */
  public TvShowCastViewModel get(SavedStateHandle handle) {
    return newInstance(handle, castManagerProvider.get(), tvShowDownloadRepositoryProvider.get());
  }

  public static TvShowCastViewModel_Factory create(Provider<CastPlayerManager> castManagerProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider) {
    return new TvShowCastViewModel_Factory(castManagerProvider, tvShowDownloadRepositoryProvider);
  }

  public static TvShowCastViewModel newInstance(SavedStateHandle handle,
      CastPlayerManager castManager, TvShowDownloadRepo tvShowDownloadRepo) {
    return new TvShowCastViewModel(handle, castManager, tvShowDownloadRepo);
  }
}
