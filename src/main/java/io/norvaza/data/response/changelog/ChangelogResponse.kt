/*
 * Bundles a changelog's main screen, its description screens and the full feature list, which Gson
 * reads from snake_case JSON keys.
 */
package io.norvaza.data.response.changelog

import com.google.gson.annotations.SerializedName

data class ChangelogResponse(
    @SerializedName("main_screen")
    val mainScreen: MainResponse,
    @SerializedName("description_screens")
    val descriptionScreens: List<DescriptionResponse>,
    @SerializedName("all_features_description")
    val allFeaturesDescription: AllFeaturesResponse
)
