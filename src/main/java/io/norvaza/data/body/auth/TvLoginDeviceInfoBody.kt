/*
 * Gson-mapped holder for a device name and identifier, under the JSON keys device_name and
 * device_identifier.
 */
package io.norvaza.data.body.auth

import com.google.gson.annotations.SerializedName

data class TvLoginDeviceInfoBody(
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("device_identifier")
    val deviceId: String
)
