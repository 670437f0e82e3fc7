/*
 * Holds one movie's catalogue details together with per-viewer state that changes after creation:
 * watch progress, favorite flag, subtitles, download state, age rating and media source. Those
 * changing fields are `var`s, so callers update an instance in place rather than copying it.
 * Equality and hashing use only `id`, so a movie keeps its identity as that state changes.
 */
package io.norvaza.data.entity

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder

/**
 * `duration` and `progress` default to -1 and `status` to NOT_DOWNLOADED when not given.
 */
data class Movie(
    override val id: String,
    override val title: String,
    override val imageUrl: String? = null,
    override val bannerUrl: String? = null,
    override val duration: Long = -1,
    override val description: String? = null,
    override val releaseYear: Int? = null,
    override val imdbRating: Float? = null,
    override val imdbVotes: Int? = null,
    override val creator: String? = null,
    override val writer: String? = null,
    override val cast: String? = null,
    override val director: String? = null,
    override val genres: String? = null,
    override val trailerUrl: String? = null,
    override var progress: Long = -1,
    override var isFavorite: Boolean = false,
    override var subtitlesList: List<Subtitles> = emptyList(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var downloadId: Long? = null,
    override var pathToFile: String? = null,
    override var byteSize: Long? = null,
    override var totalByteSize: Long? = null,
    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
    override var ageRating: AgeRating = AgeRating.NO_RATING,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN
) : Identifiable,
    CardViewable,
    MainDetailsHolder,
    AdditionalDetailsHolder,
    TrailerHolder,
    PlayableVod,
    SubtitlesHolder,
    Downloadable,
    Favorable,
    NotificationMetadataHolder {

    /**
     * No audio tracks are exposed; each read returns a fresh empty list.
     */
    override val audio: List<String> get() = emptyList()

    companion object {
        // Java serialization reads this fixed value when the class is serializable, so the class's
        // serialized form keeps the same version id.
        private const val serialVersionUID = 777L
    }

    /**
     * Delegates to the inherited `progressPercentage` and stays null whenever that is null.
     */
    override val playbackProgress: Float?
        get() = progressPercentage

    // Share of the duration after which the movie counts as watched
    override val finishedThreshold: Float
        get() = 0.95f

    /**
     * Built anew on each read from the current `title` and `bannerUrl`.
     */
    override val metadata: NotificationMetadata
        get() = NotificationMetadata(
            title,
            bannerUrl
        )

    /**
     * Replaces the data-class equality: two movies with id "42" are equal even if one has progress
     * 10 and isFavorite true and the other has progress -1 and isFavorite false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false

        return id == other.id
    }

    /**
     * Matches `equals`, so a movie's hash stays the same when its mutable fields change and it can
     * stay in a set or map key.
     */
    override fun hashCode() = id.hashCode()

    /**
     * Takes no `subtitlesList`, `mediaUrl` or `mediaType` and passes an empty list, null and
     * MediaType.UNKNOWN for them. Every other parameter except `ageRating` must be given.
     */
    constructor(
        id: String,
        title: String,
        imageUrl: String?,
        bannerUrl: String?,
        duration: Long,
        description: String?,
        releaseYear: Int?,
        imdbRating: Float?,
        imdbVotes: Int?,
        creator: String?,
        writer: String?,
        cast: String?,
        director: String?,
        genres: String?,
        trailerUrl: String?,
        progress: Long,
        isFavorite: Boolean,
        defaultSubtitles: SubtitlesIdentity?,
        downloadId: Long?,
        pathToFile: String?,
        byteSize: Long?,
        totalByteSize: Long?,
        status: Downloadable.Status,
        ageRating: AgeRating = AgeRating.NO_RATING,
    ) : this(
        id,
        title,
        imageUrl,
        bannerUrl,
        duration,
        description,
        releaseYear,
        imdbRating,
        imdbVotes,
        creator,
        writer,
        cast,
        director,
        genres,
        trailerUrl,
        progress,
        isFavorite,
        emptyList(),
        defaultSubtitles,
        downloadId,
        pathToFile,
        byteSize,
        totalByteSize,
        status,
        ageRating,
        null,
        MediaType.UNKNOWN
    )
}
