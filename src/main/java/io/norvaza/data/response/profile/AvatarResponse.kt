package io.norvaza.data.response.profile

import com.google.gson.annotations.SerializedName

/**
 * Avatar categories, each with its avatars: {"data": [{"id", "name", "avatars": {"data": [{"id", "url"}]}}]}.
 */
data class AvatarResponse(
    @SerializedName("data") val data: List<Category>
) {
    data class Category(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("avatars") val avatars: Avatars
    )

    data class Avatars(
        @SerializedName("data") val data: List<Avatar>
    )

    data class Avatar(
        @SerializedName("id") val id: Int,
        @SerializedName("url") val url: String
    )
}
