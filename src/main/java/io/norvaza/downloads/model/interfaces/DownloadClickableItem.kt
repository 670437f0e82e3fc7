/*
 * Contract for a download list entry with display fields and a selection flag that updateSelection
 * sets on the item it returns.
 */
package io.norvaza.downloads.model.interfaces

import io.norvaza.data.enumes.AgeRating

interface DownloadClickableItem : DownloadListItem {
    val id: String
    val title: String
    val imageUrl: String?
    val ageRating: AgeRating
    val isSelected: Boolean

    fun updateSelection(isSelected: Boolean): DownloadClickableItem
}
