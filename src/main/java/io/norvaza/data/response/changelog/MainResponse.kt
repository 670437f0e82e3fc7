/*
 * A changelog's main screen, with the same three fields as DescriptionResponse in a different
 * order.
 */
package io.norvaza.data.response.changelog

data class MainResponse(
    val title: String,
    val imageURL: String,
    val description: String
)
