/*
 * Supplies an ITransactionManager built around the AppDatabase: get() fetches the database from
 * appProvider and passes it to DataBaseModule.provideTransactionManager. The database is requested
 * at get() time, not at construction, so building this factory does not touch the database.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.ITransactionManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_ProvideTransactionManagerFactory implements Factory<ITransactionManager> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> appProvider;

  public DataBaseModule_ProvideTransactionManagerFactory(DataBaseModule module,
      Provider<AppDatabase> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ITransactionManager get() {
    return provideTransactionManager(module, appProvider.get());
  }

  public static DataBaseModule_ProvideTransactionManagerFactory create(DataBaseModule module,
      Provider<AppDatabase> appProvider) {
    return new DataBaseModule_ProvideTransactionManagerFactory(module, appProvider);
  }

  public static ITransactionManager provideTransactionManager(DataBaseModule instance,
      AppDatabase app) {
    // Fails with NullPointerException if the module returns null, so a manager returned from here
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionManager(app));
  }
}
