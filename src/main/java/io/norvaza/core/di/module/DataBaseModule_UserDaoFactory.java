/*
 * Produces a UserDao by resolving the AppDatabase and passing it to DataBaseModule.userDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.UserDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_UserDaoFactory implements Factory<UserDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_UserDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    // Each get repeats the database lookup and module call; this class keeps no UserDao between
    // calls.
    return userDao(module, dbProvider.get());
  }

  public static DataBaseModule_UserDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_UserDaoFactory(module, dbProvider);
  }

  public static UserDao userDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.userDao(db));
  }
}
