/*
 * Dagger factory that obtains a ChangelogDao from DataBaseModule, using the AppDatabase supplied
 * by the injected provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.ChangelogDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_ChangelogDaoFactory implements Factory<ChangelogDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ChangelogDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChangelogDao get() {
    // The database is resolved from its provider on each call, and no result is cached here, so
    // any scoping comes from the component.
    return changelogDao(module, dbProvider.get());
  }

  public static DataBaseModule_ChangelogDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ChangelogDaoFactory(module, dbProvider);
  }

  public static ChangelogDao changelogDao(DataBaseModule instance, AppDatabase db) {
    // The null check makes a provider method that returns null fail at injection time with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.changelogDao(db));
  }
}
