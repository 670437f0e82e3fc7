/*
 * One description screen's image URL, title and description, with no renaming annotations on its
 * keys.
 */
package io.norvaza.data.response.changelog

data class DescriptionResponse(
    val imageURL: String,
    val title: String,
    val description: String
)
