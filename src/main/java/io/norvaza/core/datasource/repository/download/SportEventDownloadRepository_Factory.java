/*
 * Supplies SportEventDownloadRepository instances to Dagger from a download DAO and
 * SharedPreferenceUtil. The constructor or create() stores both providers. Each get() resolves
 * them, the DAO first, and builds a new repository through newInstance.
 */
package io.norvaza.core.datasource.repository.download;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SportEventDownloadRepository_Factory implements Factory<SportEventDownloadRepository> {
  private final Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // Only keeps the providers; neither is queried until get() runs.
  public SportEventDownloadRepository_Factory(
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.sportEventDownloadDaoProvider = sportEventDownloadDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SportEventDownloadRepository get() {
    // Nothing is cached here, so each call returns a separate repository.
    return newInstance(sportEventDownloadDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SportEventDownloadRepository_Factory create(
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SportEventDownloadRepository_Factory(sportEventDownloadDaoProvider, sharedPreferenceUtilProvider);
  }

  // Direct construction path for callers that already hold both dependencies.
  public static SportEventDownloadRepository newInstance(
      SportEventDownloadDao sportEventDownloadDao, SharedPreferenceUtil sharedPreferenceUtil) {
    return new SportEventDownloadRepository(sportEventDownloadDao, sharedPreferenceUtil);
  }
}
