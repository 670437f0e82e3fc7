/*
 * Supplies a SportEventRemoteKeyDao on demand: get() fetches the AppDatabase from dbProvider and
 * returns DataBaseModule.sportEventRemoteKeyDao for it.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventRemoteKeyDaoFactory implements Factory<SportEventRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventRemoteKeyDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventRemoteKeyDao get() {
    // The DAO is not kept, so every get() repeats the dbProvider lookup and the module call.
    return sportEventRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventRemoteKeyDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventRemoteKeyDaoFactory(module, dbProvider);
  }

  // Static entry point that performs the same module call and null check without needing a factory
  // object.
  public static SportEventRemoteKeyDao sportEventRemoteKeyDao(DataBaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventRemoteKeyDao(db));
  }
}
