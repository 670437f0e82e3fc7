/*
 * Models a TV show as a serializable entity that combines catalog metadata with per-user state
 * such as the favorite flag, rating, watched status and last watched episode. Instances come from
 * the primary constructor or from the secondary one, which starts with an empty season list and no
 * default subtitles. Changes to the favorite flag, watched status or season list go through copy
 * methods that return a new TvShow carrying every other field over. Equality looks only at id,
 * favorite flag and watched status.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.Rateable
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.RecentCoordinatesHolder
import io.norvaza.data.interfaces.playable.SubtitlesIdentityHolder

import java.io.Serializable

/**
 * Mutable fields (isFavorite, userRating, ageRating and the watch-progress holders) can still be
 * changed in place. duration defaults to -1, and seasonsCount is stored on its own, with nothing
 * tying it to the size of seasons.
 */
open class TvShow(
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
    override val audio: List<String> = emptyList(),
    override val director: String? = null,
    override val genres: String? = null,
    override val trailerUrl: String? = null,
    override var isFavorite: Boolean = false,
    override var userRating: Int? = null,
    override var ageRating: AgeRating = AgeRating.NO_RATING,
    open val seasonsCount: Int = 0,
    val seasons: MutableList<Season> = ArrayList(),
    override var lastWatchedEpisode: LastWatchedEpisode? = null,
    override var recentEpisodeCoordinates: Coordinates? = null,
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var looksWatchedEpisodes: LooksWatchedEpisodes? = null,
    open val watchedStatus: WatchedStatus = WatchedStatus.NOT_WATCHED
) : Identifiable,
    Serializable,
    CardViewable,
    MainDetailsHolder, AdditionalDetailsHolder,
    TrailerHolder, Favorable, SubtitlesIdentityHolder,
    RecentCoordinatesHolder, Rateable, LastWatched, LooksWatched {

    companion object {
        /**
         * Fixed version tag for Java serialization; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 47L
    }

    /**
     * A show as a whole reports no playback progress, so this is always null.
     */
    override val playbackProgress: Float?
        get() = null

    /**
     * recentEpisodeCoordinates comes before lastWatchedEpisode here, the reverse of the primary
     * constructor's order. seasons starts as a fresh empty list and defaultSubtitles as null.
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
        audio: List<String>,
        director: String?,
        genres: String?,
        trailerUrl: String?,
        isFavorite: Boolean,
        userRating: Int?,
        recentEpisodeCoordinates: Coordinates?,
        lastWatchedEpisode: LastWatchedEpisode? = null,
        ageRating: AgeRating = AgeRating.NO_RATING,
        seasonsCount: Int = 0,
        looksWatchedEpisodes: LooksWatchedEpisodes? = null,
        watchedStatus: WatchedStatus = WatchedStatus.NOT_WATCHED
    ) :
            this(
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
                audio,
                director,
                genres,
                trailerUrl,
                isFavorite,
                userRating,
                ageRating,
                seasonsCount,
                ArrayList(),
                lastWatchedEpisode,
                recentEpisodeCoordinates,
                null,
                looksWatchedEpisodes,
                watchedStatus
            )

    /**
     * Two instances with the same id are equal only if the favorite flag and watched status also
     * match. Other fields such as title or seasons are ignored, so a reverseFavorite result never
     * equals its source.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TvShow
                && id == other.id
                && isFavorite == other.isFavorite
                && watchedStatus === other.watchedStatus)
    }

    /**
     * Hashing only id stays consistent with equals, since equal shows always share an id. A
     * favorite and a non-favorite copy land in the same bucket but compare unequal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Leaves this instance untouched; for isFavorite false it returns a copy with isFavorite true.
     */
    fun reverseFavorite(): TvShow {
        return copyFavorite(!isFavorite)
    }

    /**
     * The new instance receives the same seasons list object, so a season added through one is
     * seen by the other. The result is always a plain TvShow, even when called on a subclass.
     */
    private fun copyFavorite(isFavorite: Boolean): TvShow {
        return TvShow(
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
            audio,
            director,
            genres,
            trailerUrl,
            isFavorite,
            userRating,
            ageRating,
            seasonsCount,
            seasons,
            lastWatchedEpisode,
            recentEpisodeCoordinates,
            defaultSubtitles,
            looksWatchedEpisodes,
            watchedStatus
        )
    }

    /**
     * Uses the same field-by-field carry-over as copyFavorite, replacing only watchedStatus.
     */
    fun copy(watchedStatus: WatchedStatus): TvShow {
        return TvShow(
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
            audio,
            director,
            genres,
            trailerUrl,
            isFavorite,
            userRating,
            ageRating,
            seasonsCount,
            seasons,
            lastWatchedEpisode,
            recentEpisodeCoordinates,
            defaultSubtitles,
            looksWatchedEpisodes,
            watchedStatus
        )
    }

    /**
     * seasonsCount is carried over rather than recomputed, so a show with seasonsCount 3 copied
     * with a two-item list still reports 3.
     */
    fun copy(seasons: MutableList<Season>): TvShow {
        return TvShow(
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
            audio,
            director,
            genres,
            trailerUrl,
            isFavorite,
            userRating,
            ageRating,
            seasonsCount,
            seasons,
            lastWatchedEpisode,
            recentEpisodeCoordinates,
            defaultSubtitles,
            looksWatchedEpisodes,
            watchedStatus
        )
    }
}
