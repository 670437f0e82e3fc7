/*
 * Loads one reminder by id for a given profile by forwarding the token, profile id and reminder id
 * to the remote reminder data source.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem

/**
 * The data source, token and profile id override members of ReminderApiHelper, and only the
 * reminder id belongs to this helper alone.
 */
class GetReminderApiHelper(
    override val remoteDataSource: ReminderDataSource.Remote,
    override val token: String,
    override val profileId: Int,
    private val reminderId: String
) : ReminderApiHelper<ItemResponse<ReminderItem>> {

    override suspend fun load():
        NetworkResponse<ItemResponse<ReminderItem>, ResponseError> {

        return remoteDataSource.getReminder(token, profileId, reminderId)
    }

}
