/*
 * Supplies a SportEventCategoryAndCrossRefDao: get() pulls the AppDatabase from dbProvider and
 * passes it to DataBaseModule.sportEventCategoryDao, then rejects a null result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventCategoryDaoFactory implements Factory<SportEventCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  // The constructor only stores the module and provider; nothing is fetched until get(), and a
  // null argument shows up only then as a NullPointerException.
  public DataBaseModule_SportEventCategoryDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventCategoryAndCrossRefDao get() {
    return sportEventCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventCategoryDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventCategoryDaoFactory(module, dbProvider);
  }

  // Callable directly with a module and database when no Provider is at hand; it applies the same
  // null check as get().
  public static SportEventCategoryAndCrossRefDao sportEventCategoryDao(DataBaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventCategoryDao(db));
  }
}
