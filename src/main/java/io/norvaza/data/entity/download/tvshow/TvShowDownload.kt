/*
 * Describes a downloaded TV show as a serializable data class on top of TvShow, holding its
 * downloaded seasons next to the show's metadata and viewing state. The primary constructor
 * forwards most values to TvShow, passing a fresh mutable copy of seasonsDownload positionally,
 * while looksWatchedEpisodes and watchedStatus are held only by this class's properties. A shorter
 * secondary constructor builds a show with no seasons.
 */
package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.data.enumes.AgeRating
import java.io.Serializable

/**
 * seasonsCount is set on its own and is not derived from seasonsDownload, so a show built with two
 * seasons in the list still reports 0 unless a count is passed. Default duration is -1L.
 */
data class TvShowDownload(

    override val id: String,

    override val title: String,

    override val imageUrl: String? = null,

    override val bannerUrl: String? = null,

    override val duration: Long = -1L,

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

    override val seasonsCount: Int = 0,

    val seasonsDownload: List<SeasonDownload> = mutableListOf(),

    override var lastWatchedEpisode: LastWatchedEpisode? = null,

    override var recentEpisodeCoordinates: Coordinates? = null,

    override var defaultSubtitles: SubtitlesIdentity? = null,

    override var looksWatchedEpisodes: LooksWatchedEpisodes? = null,

    override val watchedStatus: WatchedStatus = WatchedStatus.NOT_WATCHED

) : TvShow(
    id = id,
    title = title,
    imageUrl = imageUrl,
    bannerUrl = bannerUrl,
    duration = duration,
    description = description,
    releaseYear = releaseYear,
    imdbRating = imdbRating,
    imdbVotes = imdbVotes,
    creator = creator,
    writer = writer,
    cast = cast,
    audio = audio,
    director = director,
    genres = genres,
    trailerUrl = trailerUrl,
    isFavorite = isFavorite,
    userRating = userRating,
    ageRating = ageRating,
    seasonsCount = seasonsCount,
    seasonsDownload.toMutableList(),
    lastWatchedEpisode = lastWatchedEpisode,
    recentEpisodeCoordinates = recentEpisodeCoordinates,
    defaultSubtitles = defaultSubtitles
), Serializable {

    // Delegates with an empty seasons list. defaultSubtitles, looksWatchedEpisodes and
    // watchedStatus keep their primary defaults. recentEpisodeCoordinates comes before ageRating
    // here, unlike the primary order. Because userRating follows the defaulted ageRating,
    // positional callers must still supply ageRating.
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
        recentEpisodeCoordinates: Coordinates?,
        ageRating: AgeRating = AgeRating.NO_RATING,
        userRating: Int?,
        seasonsCount: Int = 0,
        lastWatchedEpisode: LastWatchedEpisode? = null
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
        audio,
        director,
        genres,
        trailerUrl,
        isFavorite,
        userRating,
        ageRating,
        seasonsCount,
        mutableListOf(),
        lastWatchedEpisode,
        recentEpisodeCoordinates
    )

    // No progress value is kept for a downloaded show, so every instance returns null.
    override val playbackProgress: Float?
        get() = null

    // Equality is left to TvShow rather than the generated data-class comparison of all fields.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    // Only id feeds the hash, so instances sharing an id land in the same hash bucket whatever
    // their other fields hold.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * Fixed for Java serialization. Changing it makes data serialized before the change fail
         * to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = 47186570L
    }
}
