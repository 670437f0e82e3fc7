package io.norvaza.data.entity

/**
 * One entry of a player playlist: its name and its position in the list.
 */
data class AssetMedia(
    val name: String,
    val index: Int
)
