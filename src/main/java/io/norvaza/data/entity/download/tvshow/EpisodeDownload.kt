/*
 * Models an episode being downloaded by extending Episode with download bookkeeping: a download
 * id, file path, byte counts and a Downloadable status. The primary constructor takes every field
 * and derives the id and coordinates from the show id, season and episode numbers. The secondary
 * constructor builds a fresh, not-yet-downloaded instance from basic episode metadata. Equality
 * and hashing look only at identity, playback progress and download state, so instances that
 * differ in descriptive metadata can still compare equal.
 */
package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable
import java.util.Date

data class EpisodeDownload(
    override val title: String,
    override val tvShowId: String,
    override val seasonNumber: Int,
    override val episodeNumber: Int,
    override val id: String = "$tvShowId season $seasonNumber episode $episodeNumber",
    override val description: String? = null,
    override val duration: Long = -1L,
    override val date: Date? = null,
    override val imageUrl: String? = null,
    override val tvShowTitle: String,
    override val tvShowImageUrl: String? = null,
    override var tvShowBannerUrl: String? = null,
    override var progress: Long = 0L,
    override var looksWatched: Boolean? = null,
    override var subtitlesList: List<Subtitles> = listOf(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN,
    override val coordinates: Coordinates = Coordinates(seasonNumber, episodeNumber),
    override var downloadId: Long? = null,
    override var pathToFile: String? = null,
    override var byteSize: Long? = null,
    override var totalByteSize: Long? = null,
    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED

) : Episode(
    title,
    tvShowId,
    seasonNumber,
    episodeNumber,
    id,
    description,
    duration,
    date,
    imageUrl,
    tvShowTitle,
    tvShowImageUrl,
    tvShowBannerUrl,
    progress,
    looksWatched,
    subtitlesList,
    defaultSubtitles,
    mediaUrl,
    mediaType,
    coordinates
), Downloadable {

    // Parameter order differs from the primary constructor: tvShowId and id come after progress.
    // The banner, default subtitles and media URL are set to null, the subtitles list is empty and
    // the media type is UNKNOWN, while the download fields keep their defaults, so status is
    // NOT_DOWNLOADED.
    constructor(
        title: String,
        seasonNumber: Int,
        episodeNumber: Int,
        description: String?,
        duration: Long,
        date: Date?,
        imageUrl: String?,
        tvShowTitle: String,
        tvShowImageUrl: String?,
        progress: Long,
        tvShowId: String,
        id: String,
        looksWatched: Boolean?

    ) : this(
        title,
        tvShowId,
        seasonNumber,
        episodeNumber,
        id,
        description,
        duration,
        date,
        imageUrl,
        tvShowTitle,
        tvShowImageUrl,
        null,
        progress,
        looksWatched,
        listOf(),
        null,
        null,
        MediaType.UNKNOWN,
        Coordinates(seasonNumber, episodeNumber),
    )

    // Title, description, subtitles and other metadata are ignored, so two downloads with the same
    // id, progress and download fields are equal even if those differ.
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is EpisodeDownload &&
                this.id == other.id &&
                this.progress == other.progress &&
                this.downloadId == other.downloadId &&
                this.pathToFile == other.pathToFile &&
                this.byteSize == other.byteSize &&
                this.totalByteSize == other.totalByteSize &&
                this.status == other.status
    }

    // Combines exactly the fields that equals compares, with nulls hashing to 0, so equal
    // instances always share a hash.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + (downloadId?.hashCode() ?: 0)
        result = 31 * result + (pathToFile?.hashCode() ?: 0)
        result = 31 * result + (byteSize?.hashCode() ?: 0)
        result = 31 * result + (totalByteSize?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    companion object {
        private const val serialVersionUID: Long = 8883580
    }
}
