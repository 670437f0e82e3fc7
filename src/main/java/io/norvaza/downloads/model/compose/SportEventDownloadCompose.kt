/*
 * Immutable download-list entry for a sport event, shaped like MovieDownloadCompose without
 * bannerUrl. Its fields cover display data, download tracking and selection.
 */
package io.norvaza.downloads.model.compose

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

data class SportEventDownloadCompose(
	override val id: String,
	override val title: String,
	override val imageUrl: String? = null,
	override val progress: Long,
	override val progressPercentage: Float? = null,
	override val ageRating: AgeRating = AgeRating.NO_RATING,
	override val downloadId: Long? = null,
	override val pathToFile: String? = null,
	override val byteSize: Long? = null,
	override val totalByteSize: Long? = null,
	override val status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
	override val isSelected: Boolean = false
) : DownloadPlayableItem {
	/**
	 * Selection changes go through the data class copy, so progress, status and byte counts carry
	 * over unchanged into the returned instance.
	 */
	override fun updateSelection(isSelected: Boolean): DownloadClickableItem {
		return copy(isSelected = isSelected)
	}
}
