/*
 * Dagger factory creating the LiveTvDao through DataBaseModule, with the AppDatabase obtained from
 * the injected provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.LiveTvDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvDaoFactory implements Factory<LiveTvDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvDao get() {
    // Re-fetches the database and calls the module each time; no instance is cached here.
    return liveTvDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvDaoFactory(module, dbProvider);
  }

  public static LiveTvDao liveTvDao(DataBaseModule instance, AppDatabase db) {
    // Null from the module method throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.liveTvDao(db));
  }
}
