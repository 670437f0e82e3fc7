/*
 * Gson model of the user's device list, read from {"data": [...]}. Each entry is a Device with its
 * ids, names, app details and the two timestamps.
 */
package io.norvaza.data.response.user

import com.google.gson.annotations.SerializedName

/**
 * Dates are "yyyy-MM-dd'T'HH:mm:ss".
 */
data class UserDevicesResponse(
    @SerializedName("data") val data: List<Device>?
) {
    /**
     * Every property is nullable: Gson sets only the keys found in the JSON, so readers must
     * null-check each field.
     */
    data class Device(
        @SerializedName("id") val id: Int?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("model") val model: String?,
        @SerializedName("model_id") val modelId: String?,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("app_version") val appVersion: String?,
        @SerializedName("app_name") val appName: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )
}
