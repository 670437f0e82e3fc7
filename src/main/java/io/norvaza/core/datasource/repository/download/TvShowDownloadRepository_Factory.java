/*
 * Assembles TvShowDownloadRepository objects for Dagger from nine dependencies: the info, play and
 * subtitles APIs, the show and episode DAOs and their download DAOs, an ITransactionManager and
 * SharedPreferenceUtil. The constructor and create() only hold the providers. get() resolves all
 * nine in parameter order and hands them to newInstance, which calls the repository constructor.
 * Every get() call builds a separate repository. Whether the underlying APIs, DAOs and transaction
 * manager are shared is decided by the providers passed in, not here.
 */
package io.norvaza.core.datasource.repository.download;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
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
public final class TvShowDownloadRepository_Factory implements Factory<TvShowDownloadRepository> {
  // The fields mirror the repository constructor's parameter order, and both get() and newInstance
  // follow that order.
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // Storing the providers has no side effects; a provider that would fail does so only once get()
  // is called.
  public TvShowDownloadRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public TvShowDownloadRepository get() {
    // Arguments are evaluated left to right, so infoApiProvider is asked first and
    // sharedPreferenceUtilProvider last. If one throws, the later providers are skipped and no
    // repository is created.
    return newInstance(infoApiProvider.get(), playApiProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), subtitlesApiProvider.get(), tvShowDownloadDaoProvider.get(), episodeDownloadDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
  }

  // Static wiring entry taking the same nine providers in the same order as the constructor.
  public static TvShowDownloadRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new TvShowDownloadRepository_Factory(infoApiProvider, playApiProvider, tvShowDaoProvider, episodeDaoProvider, subtitlesApiProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider);
  }

  // Builds a repository straight from resolved values without going through providers. The order
  // matches the repository constructor, with the transaction manager second to last.
  public static TvShowDownloadRepository newInstance(InfoApi infoApi, PlayApi playApi,
      TvShowDao tvShowDao, EpisodeDao episodeDao, SubtitlesApi subtitlesApi,
      TvShowDownloadDao tvShowDownloadDao, EpisodeDownloadDao episodeDownloadDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvShowDownloadRepository(infoApi, playApi, tvShowDao, episodeDao, subtitlesApi, tvShowDownloadDao, episodeDownloadDao, transactionManager, sharedPreferenceUtil);
  }
}
