/*
 * Profile payload with a required name and avatar id; type and birth date default to null.
 */
package io.norvaza.data.request

import com.google.gson.annotations.SerializedName

data class ProfileRequest(
    val name: String,
    @SerializedName("avatar_id")
    val avatarId: Int,
    val type: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null
)
