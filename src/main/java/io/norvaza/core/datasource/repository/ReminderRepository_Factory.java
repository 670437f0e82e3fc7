/*
 * Supplies ReminderRepository instances to Dagger from three providers: a remote and a local
 * ReminderDataSource, plus shared preferences. get() resolves them and passes them to newInstance,
 * which calls the repository constructor. create and newInstance are static shortcuts for building
 * either the factory or the repository directly.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.source.reminder.ReminderDataSource;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

public final class ReminderRepository_Factory implements Factory<ReminderRepository> {
  /**
   * Remote and Local are separate nested types of ReminderDataSource, so each one needs its own
   * Provider.
   */
  private final Provider<ReminderDataSource.Remote> remoteDataSourceProvider;

  private final Provider<ReminderDataSource.Local> localDataSourceProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public ReminderRepository_Factory(Provider<ReminderDataSource.Remote> remoteDataSourceProvider,
      Provider<ReminderDataSource.Local> localDataSourceProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ReminderRepository get() {
    // Returns a new repository on every call. The remote source is fetched first, then the local
    // one, then preferences, matching the constructor's order.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ReminderRepository_Factory create(Provider<ReminderDataSource.Remote> remoteDataSourceProvider,
      Provider<ReminderDataSource.Local> localDataSourceProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ReminderRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, sharedPreferenceUtilProvider);
  }

  public static ReminderRepository newInstance(ReminderDataSource.Remote remoteDataSource,
      ReminderDataSource.Local localDataSource, SharedPreferenceUtil sharedPreferenceUtil) {
    return new ReminderRepository(remoteDataSource, localDataSource, sharedPreferenceUtil);
  }
}
