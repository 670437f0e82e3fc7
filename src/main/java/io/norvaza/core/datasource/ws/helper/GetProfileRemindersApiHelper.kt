/*
 * Loads one page of a profile's reminders through ReminderDataSource.Remote, with offset and limit
 * fixed at construction, so a new helper is needed for each page.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.ReminderItem

class GetProfileRemindersApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val offset: Int,
    private val limit: Int
) : ReminderApiHelper<ItemListResponse<ReminderItem>> {
    override suspend fun load():
            NetworkResponse<ItemListResponse<ReminderItem>, ResponseError> {
        // Offset is passed before limit; swapping them would request a different page.
        return remoteDataSource.getRemindersRange(token, profileId, offset, limit)
    }
}
