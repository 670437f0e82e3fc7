/*
 * Exposes the list of changelogs found under the JSON "data" key as changelogs.
 */
package io.norvaza.data.response.changelog

import com.google.gson.annotations.SerializedName

data class RecentChangelogsResponse(
    @SerializedName("data")
    val changelogs: List<ChangelogResponse>
)
