/*
 * Supplies a ProfileDao on demand: get() takes an AppDatabase from dbProvider and returns
 * DataBaseModule.profileDao applied to it, after a null check.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.ProfileDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_ProfileDaoFactory implements Factory<ProfileDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProfileDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProfileDao get() {
    return profileDao(module, dbProvider.get());
  }

  // Equivalent to the public constructor; both only store the module and provider and do no work
  // until get() is called.
  public static DataBaseModule_ProfileDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProfileDaoFactory(module, dbProvider);
  }

  public static ProfileDao profileDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.profileDao(db));
  }
}
