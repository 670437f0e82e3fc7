/*
 * Builds SpeedTestViewModel objects that need a SavedStateHandle, known only when a view model is
 * created, alongside three injected dependencies. The factory keeps providers for the movie
 * download repo, BytesToMBytes and DownloadManager. Since get takes an argument, the class is not
 * itself a provider, and SpeedTestViewModel_Factory_Impl adapts it to SpeedTestViewModel.Factory.
 */
package norvaza.io.speedtestphone.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;

import javax.inject.Provider;

import norvaza.io.speedtestphone.usecases.BytesToMBytes;
import norvaza.io.speedtestphone.utils.DownloadManager;

public final class SpeedTestViewModel_Factory {
  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<BytesToMBytes> bytesToMBytesProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public SpeedTestViewModel_Factory(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<BytesToMBytes> bytesToMBytesProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.bytesToMBytesProvider = bytesToMBytesProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  /**
   * Each call asks every provider again and builds a new view model; in the component this means
   * new BytesToMBytes and DownloadManager objects and a fresh lookup of the repo for every handle
   * passed in.
   */
  public SpeedTestViewModel get(SavedStateHandle handle) {
    return newInstance(handle, movieDownloadRepositoryProvider.get(), bytesToMBytesProvider.get(), downloadManagerProvider.get());
  }

  public static SpeedTestViewModel_Factory create(
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<BytesToMBytes> bytesToMBytesProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new SpeedTestViewModel_Factory(movieDownloadRepositoryProvider, bytesToMBytesProvider, downloadManagerProvider);
  }

  /**
   * Arguments go to the constructor in this exact order: handle, repo, converter, download
   * manager.
   */
  public static SpeedTestViewModel newInstance(SavedStateHandle handle,
      MovieDownloadRepo movieDownloadRepository, BytesToMBytes bytesToMBytes,
      DownloadManager downloadManager) {
    return new SpeedTestViewModel(handle, movieDownloadRepository, bytesToMBytes, downloadManager);
  }
}
