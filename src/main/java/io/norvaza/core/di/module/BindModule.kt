/*
 * Tells Dagger which reminder data source serves local requests and which serves remote ones.
 */
package io.norvaza.core.di.module

import dagger.Binds
import dagger.Module

import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource

@Module
interface BindModule {
    @Binds
    fun roomReminderDataSource(dataSource: RoomReminderDataSource): ReminderDataSource.Local

    /**
     * Remote and Local are separate keys, so both bindings coexist without clashing.
     */
    @Binds
    fun retrofitReminderDataSource(dataSource: RetrofitReminderDataSource): ReminderDataSource.Remote
}
