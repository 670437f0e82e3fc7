/*
 * Supplies a TvShowDao: get() asks dbProvider for the AppDatabase and returns
 * DataBaseModule.tvShowDao applied to it, null-checked.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.TvShowDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowDaoFactory implements Factory<TvShowDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  // Stores the module and provider only; a null in either is not caught here and fails on the
  // first get().
  public DataBaseModule_TvShowDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowDao get() {
    return tvShowDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowDaoFactory(module, dbProvider);
  }

  // Usable without a factory when a module and database are already at hand.
  public static TvShowDao tvShowDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowDao(db));
  }
}
