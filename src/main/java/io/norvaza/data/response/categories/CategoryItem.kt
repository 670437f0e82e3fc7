package io.norvaza.data.response.categories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * trialAccessType: 0 unavailable, 1 only the first items, 2 available; null for a full account.
 */
data class CategoryItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("index") val index: Int?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("banner_url") val bannerUrl: String?,
    @SerializedName("is_genre") val isGenre: Boolean?,
    @SerializedName("has_accessible_infos") val hasAccessibleInfos: Boolean?,
    @SerializedName("trial_access_type") val trialAccessType: Int?
) : Serializable
