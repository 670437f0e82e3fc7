/*
 * Holds one release's changelog: version, date, main-screen image and text, plus description
 * screens and features kept as response types.
 */
package io.norvaza.data.entity

import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.data.response.changelog.FeatureResponse

data class Changelog(
    val versionNumber: String,
    val title: String,
    val releaseDate: String,
    val mainScreenImageUrl: String,
    val mainScreenDescription: String,
    val descriptionScreens: List<DescriptionResponse>,
    val features: List<FeatureResponse>
) {

    /**
     * Secondary constructor for data without a title; it passes an empty string as the title and
     * keeps the other arguments in order.
     */
    constructor(
        versionNumber: String,
        releaseDate: String,
        mainScreenImageUrl: String,
        mainScreenDescription: String,
        descriptionScreens: List<DescriptionResponse>,
        features: List<FeatureResponse>
    ) : this(
        versionNumber,
        "",
        releaseDate,
        mainScreenImageUrl,
        mainScreenDescription,
        descriptionScreens,
        features
    )

}
