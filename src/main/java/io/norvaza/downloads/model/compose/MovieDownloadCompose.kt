/*
 * Immutable download-list entry for a movie. It holds display data, download tracking fields (id,
 * path, byte counts, status, progress) and a selection flag, all required by DownloadPlayableItem;
 * bannerUrl is its only own property.
 */
package io.norvaza.downloads.model.compose

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

data class MovieDownloadCompose(
	override val id: String,
	override val title: String,
	override val imageUrl: String? = null,
	val bannerUrl: String? = null,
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
	 * Toggling selection builds a new instance through the data class copy and leaves the receiver
	 * unchanged, so callers must keep the returned value.
	 */
	override fun updateSelection(isSelected: Boolean): DownloadClickableItem {
		return copy(isSelected = isSelected)
	}
}
