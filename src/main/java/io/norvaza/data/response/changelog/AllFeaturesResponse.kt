/*
 * Holds one release's date, version and feature list; Gson maps the snake_case JSON keys onto
 * these fields.
 */
package io.norvaza.data.response.changelog

import com.google.gson.annotations.SerializedName

data class AllFeaturesResponse(
    @SerializedName("release_date")
    val releaseDate: String,
    @SerializedName("version_number")
    val versionNumber: String,
    @SerializedName("features_description")
    val featuresDescription: List<FeatureResponse>
)
