/*
 * Converts the devices response into one UserDevice per list entry, and a null list gives an empty
 * result. Missing ids become -1 and missing strings become empty. Both timestamps go through
 * TimeUtils.getDate, which receives an empty string when a timestamp is absent.
 */
package io.norvaza.core.datasource.mapper.user

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.data.response.user.UserDevicesResponse

object UserDevicesMapper : Mapper<UserDevicesResponse, List<UserDevice>> {
    override fun fromRequestToResult(data: UserDevicesResponse): List<UserDevice> {
        return data.data?.map {
            UserDevice(
                id = it.id ?: -1,
                userId = it.userId ?: -1,
                name = it.name.orEmpty(),
                model = it.model.orEmpty(),
                modelId = it.modelId.orEmpty(),
                deviceId = it.deviceId.orEmpty(),
                appVersion = it.appVersion.orEmpty(),
                appName = it.appName.orEmpty(),
                createdAt = TimeUtils.getDate(it.createdAt.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss"),
                updatedAt = TimeUtils.getDate(it.updatedAt.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss")
            )
        } ?: emptyList()
    }
}
