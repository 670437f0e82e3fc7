/*
 * Produces RoomReminderDataSource objects for Dagger from a ReminderDao. The DAO provider is held
 * until get(), which resolves it and builds a new data source through newInstance on each call.
 */
package io.norvaza.core.datasource.source.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ReminderDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomReminderDataSource_Factory implements Factory<RoomReminderDataSource> {
  private final Provider<ReminderDao> reminderDaoProvider;

  public RoomReminderDataSource_Factory(Provider<ReminderDao> reminderDaoProvider) {
    this.reminderDaoProvider = reminderDaoProvider;
  }

  @Override
  public RoomReminderDataSource get() {
    return newInstance(reminderDaoProvider.get());
  }

  // Returns a new factory on each call, unlike the dependency-free factories that reuse one
  // instance.
  public static RoomReminderDataSource_Factory create(Provider<ReminderDao> reminderDaoProvider) {
    return new RoomReminderDataSource_Factory(reminderDaoProvider);
  }

  public static RoomReminderDataSource newInstance(ReminderDao reminderDao) {
    return new RoomReminderDataSource(reminderDao);
  }
}
