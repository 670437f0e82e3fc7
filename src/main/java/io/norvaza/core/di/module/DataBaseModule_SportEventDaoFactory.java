/*
 * Supplies a SportEventDao on demand: get() takes an AppDatabase from dbProvider and returns
 * DataBaseModule.sportEventDao applied to it, failing with NullPointerException if that returns
 * null.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.SportEventDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventDaoFactory implements Factory<SportEventDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventDao get() {
    // No instance is kept, so repeated get() calls each reach dbProvider and the module method
    // again.
    return sportEventDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventDaoFactory(module, dbProvider);
  }

  public static SportEventDao sportEventDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventDao(db));
  }
}
