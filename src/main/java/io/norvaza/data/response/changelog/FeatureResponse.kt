/*
 * One entry in a release's feature list: a title and its feature text.
 */
package io.norvaza.data.response.changelog

data class FeatureResponse(
    val title: String,
    val feature: String
)
