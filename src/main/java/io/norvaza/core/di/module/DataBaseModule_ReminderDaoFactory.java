/*
 * Supplies a ReminderDao on demand by applying DataBaseModule.reminderDao to the AppDatabase that
 * dbProvider returns at the moment get() runs.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.ReminderDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_ReminderDaoFactory implements Factory<ReminderDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ReminderDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    // Nothing is cached here: two get() calls make two calls to dbProvider and two to reminderDao,
    // and may yield different instances if those do.
    return reminderDao(module, dbProvider.get());
  }

  public static DataBaseModule_ReminderDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ReminderDaoFactory(module, dbProvider);
  }

  public static ReminderDao reminderDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.reminderDao(db));
  }
}
