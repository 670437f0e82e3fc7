/*
 * Serializable episode model that holds display details, playback state, subtitles and stream
 * info, and exposes them through several interfaces. Identity rests only on id. In the primary
 * constructor id defaults to a string built from show id, season and episode numbers, for example
 * "abc season 2 episode 5". equals and hashCode both use id, so they agree in hash-based
 * collections. Notification metadata is rebuilt from the current fields on every read. A secondary
 * constructor takes a different parameter order and leaves stream and subtitle fields at their
 * defaults.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.EpisodeDetailsHolder
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.Serializable
import java.util.Date

/**
 * Episode Model
 */
open class Episode constructor(

        /**
         * A title of the episode / movie
         */
        override val title: String,

        /**
         * TvShow id
         */
        open val tvShowId: String,

        /**
         * Season number
         */
        override val seasonNumber: Int,

        /**
         * Episode number
         */
        override val episodeNumber: Int,

        /**
         * An unique id of the media stream
         */
        override val id: String = "$tvShowId season $seasonNumber episode $episodeNumber",

        /**
         * Description
         */
        override val description: String? = null,

        /**
         * Duration of the media stream
         */
        override val duration: Long = -1,

        /**
         * The date of the release
         */
        override val date: Date? = null,

        /**
         * The cover image url
         */
        override val imageUrl: String? = null,

        /**
         * Title of the show
         */
        override val tvShowTitle: String,

        /**
         * Image url of the show
         */
        override val tvShowImageUrl: String? = null,

        /**
         * tvShow banner
         */
        open var tvShowBannerUrl: String? = null,

        /**
         * Progress of last watched state of media
         */
        override var progress: Long = 0,

        open var looksWatched: Boolean? = null,

        /**
         * List of available subtitles
         */
        override var subtitlesList: List<Subtitles> = emptyList(),

        /**
         * Identifier of default subtitles
         */
        override var defaultSubtitles: SubtitlesIdentity? = null,

        /**
         * Direct stream link
         */
        override var mediaUrl: String? = null,

        /**
         * Type of media file.
         */
        override var mediaType: MediaType = MediaType.UNKNOWN,

        open val coordinates: Coordinates = Coordinates(seasonNumber, episodeNumber)
) : Identifiable, Serializable,
        EpisodeDetailsHolder,
        PlayableVod,
        SubtitlesHolder,
        NotificationMetadataHolder {

    /**
     * Recomputed on each access, so it reflects current values; show "Show", season 2, episode 5
     * gives the text "Show S2: E5", followed by the cover image and the episode title.
     */
    override val metadata: NotificationMetadata get() = NotificationMetadata(
            "$tvShowTitle S$seasonNumber: E$episodeNumber",
            imageUrl,
            title
    )

    /**
     * Episodes with the same id are equal even when titles, progress or other fields differ; a
     * non-Episode is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Episode -> false
            else -> id == other.id
        }
    }

    /**
     * Hashes only id, matching equals, so equal episodes always produce the same hash.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Constant 0.95 for every Episode; since the class is open, subclasses may override it.
     */
    override val finishedThreshold: Float
        get() = 0.95f

    companion object {
        /**
         * Fixed version for Java serialization; changing it makes already serialized instances
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 888
    }

    /**
     * Requires id explicitly, so the built default id is not used here. tvShowBannerUrl,
     * subtitles, mediaUrl and mediaType keep their defaults, and coordinates are still derived
     * from seasonNumber and episodeNumber.
     */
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
            progress = progress,
            looksWatched = looksWatched
    )
}
