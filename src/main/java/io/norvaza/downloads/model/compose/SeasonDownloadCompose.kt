/*
 * Download-list entry for a season that can be selected but has no progress, file or status
 * fields; title defaults to an empty string.
 */
package io.norvaza.downloads.model.compose

import io.norvaza.data.enumes.AgeRating
import io.norvaza.downloads.model.interfaces.DownloadClickableItem

data class SeasonDownloadCompose(
	override val id: String,
	override val title: String = "",
	override val imageUrl: String? = null,
	override val ageRating: AgeRating = AgeRating.NO_RATING,
	override val isSelected: Boolean = false
) : DownloadClickableItem {
	/**
	 * Returns a copy with only isSelected replaced.
	 */
	override fun updateSelection(isSelected: Boolean): DownloadClickableItem {
		return copy(isSelected = isSelected)
	}
}
