/*
 * Builds MovieDownloadRepository objects for Dagger's object graph from six injected dependencies.
 * The constructor and create() only store the providers, and nothing is resolved until get() runs.
 * get() asks each provider for a value in parameter order and passes the results to newInstance,
 * so every call yields a new repository. Whether the APIs, DAOs and SharedPreferenceUtil it
 * receives are shared depends on the providers handed in.
 */
package io.norvaza.core.datasource.repository.download;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MovieDownloadRepository_Factory implements Factory<MovieDownloadRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // Only stores the providers, so building the factory creates no dependency.
  public MovieDownloadRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<MovieDao> movieDaoProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public MovieDownloadRepository get() {
    // Java evaluates arguments left to right, so InfoApi is obtained first and
    // SharedPreferenceUtil last. If any provider throws, the later ones are not called and no
    // repository is built.
    return newInstance(infoApiProvider.get(), playApiProvider.get(), movieDaoProvider.get(), movieDownloadDaoProvider.get(), subtitlesApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  // Static wiring entry taking the same providers in the same order as the constructor.
  public static MovieDownloadRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<MovieDao> movieDaoProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new MovieDownloadRepository_Factory(infoApiProvider, playApiProvider, movieDaoProvider, movieDownloadDaoProvider, subtitlesApiProvider, sharedPreferenceUtilProvider);
  }

  // Builds a repository from values that are already resolved, bypassing the providers. The
  // arguments follow the repository constructor's parameter order.
  public static MovieDownloadRepository newInstance(InfoApi infoApi, PlayApi playApi,
      MovieDao movieDao, MovieDownloadDao movieDownloadDao, SubtitlesApi subtitlesApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new MovieDownloadRepository(infoApi, playApi, movieDao, movieDownloadDao, subtitlesApi, sharedPreferenceUtil);
  }
}
