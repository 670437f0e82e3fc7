package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.epg.EpgProgram
import java.io.Serializable

/**
 * A channel with its full programme guide, sent when include_full_tv_guide is "1".
 */
data class TvGuideItem(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("full") val full: List<EpgProgram?>?
) : Serializable
