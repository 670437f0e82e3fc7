/*
 * Gson-mapped holder pairing a code string with an M3U link, under the keys code and m3u_link.
 */
package io.norvaza.data.body.auth

import com.google.gson.annotations.SerializedName

data class PhoneM3uLinkInfoBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("m3u_link")
    val m3uLink: String
)
