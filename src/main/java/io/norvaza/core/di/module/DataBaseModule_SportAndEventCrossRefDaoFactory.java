/*
 * Supplies a SportEventAndCrossRefDao on demand: each get() fetches the AppDatabase from
 * dbProvider and passes it to DataBaseModule.sportAndEventCrossRefDao, returning its result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportAndEventCrossRefDaoFactory implements Factory<SportEventAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  // Stores its arguments without checking them; a null module or provider surfaces only when get()
  // is first called, as a NullPointerException.
  public DataBaseModule_SportAndEventCrossRefDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventAndCrossRefDao get() {
    return sportAndEventCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportAndEventCrossRefDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportAndEventCrossRefDaoFactory(module, dbProvider);
  }

  public static SportEventAndCrossRefDao sportAndEventCrossRefDao(DataBaseModule instance,
      AppDatabase db) {
    // A null result from the module method raises NullPointerException here, so the DAO handed to
    // callers is never null.
    return Preconditions.checkNotNullFromProvides(instance.sportAndEventCrossRefDao(db));
  }
}
