package io.norvaza.data.entity.download.sport

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable
import java.util.Date

/**
 * Kotlin data class for holding sport event data regarding its id, title, etc along with download information
 */
data class SportEventDownload(
  override val id: String,
  override val title: String,
  override val date: Date? = null,
  override val duration: Long = -1,
  override var progress: Long = -1,
  override var isFavorite: Boolean = false,
  override val category: Category? = null,
  override var mediaUrl: String? = null,
  override var mediaType: MediaType = MediaType.UNKNOWN,

  override var downloadId: Long? = null,
  override var pathToFile: String? = null,
  override var byteSize: Long? = null,
  override var totalByteSize: Long? = null,
  override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED
) : SportEvent(id, title, date, duration, progress, isFavorite, category, mediaUrl, mediaType),
    Downloadable {

  // Builds a download entry from the basic event fields, without media or download information
  constructor(
    id: String,
    title: String,
    date: Date?,
    duration: Long,
    progress: Long,
    isFavorite: Boolean,
    category: Category?
  ) : this(id, title, date, duration, progress, isFavorite, category, null, MediaType.UNKNOWN)
}
