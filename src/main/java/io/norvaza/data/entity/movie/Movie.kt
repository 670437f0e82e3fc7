/*
 * Models a movie as a Serializable value that serves many display, playback, subtitle, favourite
 * and rating interfaces from one set of constructor properties. Identity and descriptive fields
 * are read-only, while progress, user rating, favourite flag, subtitles, age rating and media
 * source are mutable vars. A changed favourite flag or playback source is produced by building a
 * new Movie that copies every other property, leaving the receiver untouched. Equality combines
 * the id with two of the mutable fields, while the hash uses the id alone.
 */
package io.norvaza.data.entity.movie

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.Rateable
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder

import java.io.Serializable

/**
 * The primary constructor defaults optional details to null or empty lists, duration and progress
 * to -1L, and the enums to NO_RATING and UNKNOWN, so only id and title must be given.
 */
open class Movie(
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
    override var progress: Long = -1L,
    override var userRating: Int? = null,
    override var isFavorite: Boolean = false,
    override var subtitlesList: List<Subtitles> = emptyList(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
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
    Favorable,
    NotificationMetadataHolder,
    Serializable,
    Rateable {

    // Builds a movie without subtitles or a resolved media source.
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
        progress: Long,
        userRating: Int?,
        isFavorite: Boolean,
        defaultSubtitles: SubtitlesIdentity?,
        ageRating: AgeRating = AgeRating.NO_RATING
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
        progress,
        userRating,
        isFavorite,
        emptyList(),
        defaultSubtitles,
        ageRating,
        null,
        MediaType.UNKNOWN
    )

    /**
     * Mirrors duration under a second interface name, so both always report the same value.
     */
    override val duration_2: Long get() = duration
    /**
     * Delegates to progressPercentage, which Movie does not declare and so takes from one of its
     * implemented interfaces.
     */
    override val playbackProgress: Float?
        get() = progressPercentage
    /**
     * Builds a fresh NotificationMetadata on every read; because title and bannerUrl are vals,
     * each read carries the same values.
     */
    override val metadata: NotificationMetadata get() = NotificationMetadata(title, bannerUrl)
    /**
     * Returns the same fixed fraction for every instance, whatever its duration or progress.
     */
    override val finishedThreshold: Float get() = 0.95f

    /**
     * Returns a new copy with the flag inverted while the receiver keeps its old value; since
     * equals compares isFavorite, the copy is not equal to the receiver even though both share a
     * hash code.
     */
    fun reverseFavorite(): Movie = copyFavorite(!isFavorite)

    /**
     * Passes every property through by name except the favourite flag, so a new constructor
     * property must be added here too or the copy silently takes its default; the result is always
     * a plain Movie, even when called on a subclass instance.
     */
    private fun copyFavorite(isFavorite: Boolean) =
        Movie(
            id = this@Movie.id,
            title = this@Movie.title,
            imageUrl = this@Movie.imageUrl,
            bannerUrl = this@Movie.bannerUrl,
            duration = this@Movie.duration,
            description = this@Movie.description,
            releaseYear = this@Movie.releaseYear,
            imdbRating = this@Movie.imdbRating,
            imdbVotes = this@Movie.imdbVotes,
            creator = this@Movie.creator,
            writer = this@Movie.writer,
            cast = this@Movie.cast,
            audio = this@Movie.audio,
            director = this@Movie.director,
            genres = this@Movie.genres,
            trailerUrl = this@Movie.trailerUrl,
            progress = this@Movie.progress,
            userRating = this@Movie.userRating,
            isFavorite = isFavorite,
            subtitlesList = this@Movie.subtitlesList,
            defaultSubtitles = this@Movie.defaultSubtitles,
            ageRating = this@Movie.ageRating,
            mediaUrl = this@Movie.mediaUrl,
            mediaType = this@Movie.mediaType
        )

    /**
     * Replaces only media type, media URL and subtitle list, keeping progress, rating and
     * favourite flag as they are at the moment of the call; like copyFavorite it must name every
     * property and always yields a plain Movie.
     */
    fun copyMovie(
        mediaType: MediaType,
        mediaUrl: String?,
        subtitlesList: List<Subtitles>,
    ) = Movie(
        id = this@Movie.id,
        title = this@Movie.title,
        imageUrl = this@Movie.imageUrl,
        bannerUrl = this@Movie.bannerUrl,
        duration = this@Movie.duration,
        description = this@Movie.description,
        releaseYear = this@Movie.releaseYear,
        imdbRating = this@Movie.imdbRating,
        imdbVotes = this@Movie.imdbVotes,
        creator = this@Movie.creator,
        writer = this@Movie.writer,
        cast = this@Movie.cast,
        audio = this@Movie.audio,
        director = this@Movie.director,
        genres = this@Movie.genres,
        trailerUrl = this@Movie.trailerUrl,
        progress = this@Movie.progress,
        userRating = this@Movie.userRating,
        isFavorite = this@Movie.isFavorite,
        subtitlesList = subtitlesList,
        defaultSubtitles = this@Movie.defaultSubtitles,
        ageRating = this@Movie.ageRating,
        mediaUrl = mediaUrl,
        mediaType = mediaType,
    )

    /**
     * Movies are equal only when id, favourite flag and progress all match, so the same id with
     * progress 100 versus 200 compares unequal; because progress and isFavorite are vars, the
     * result for a given pair changes when either is reassigned.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is Movie && id == other.id &&
                isFavorite == other.isFavorite &&
                progress == other.progress

    /**
     * Uses only the id, which stays consistent with equals because equal movies always share an
     * id.
     */
    override fun hashCode(): Int = id.hashCode()

    companion object {

        // Fixes the serialization version, so changing it makes previously serialized Movie data
        // fail to deserialize.
        private const val serialVersionUID: Long = 777

    }

}
