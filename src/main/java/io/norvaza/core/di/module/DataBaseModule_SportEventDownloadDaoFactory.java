/*
 * Supplies a SportEventDownloadDao on demand by passing the AppDatabase from dbProvider to
 * DataBaseModule.sportEventDownloadDao and null-checking the result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventDownloadDaoFactory implements Factory<SportEventDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  // Only stores its two arguments; the database is not requested here, so constructing the factory
  // has no database cost.
  public DataBaseModule_SportEventDownloadDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventDownloadDao get() {
    return sportEventDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventDownloadDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventDownloadDaoFactory(module, dbProvider);
  }

  public static SportEventDownloadDao sportEventDownloadDao(DataBaseModule instance,
      AppDatabase db) {
    // checkNotNullFromProvides throws NullPointerException on a null DAO instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.sportEventDownloadDao(db));
  }
}
