/*
 * MovieDownload pairs a movie's details with the state of its download, so one object can serve
 * both as a Movie and as a Downloadable. The primary constructor takes every field, passes the
 * movie fields up to Movie, and keeps the five download fields (downloadId, pathToFile, byteSize,
 * totalByteSize, status) only here. A secondary constructor builds an entry from movie details
 * alone. Equality and hashing are handed to Movie instead of the data class versions.
 */
package io.norvaza.data.entity.download.movie

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable

/**
 * Each movie field is declared with override and is also passed to Movie's constructor, so both
 * this class and Movie receive the same value. Defaults are -1 for duration and progress, empty
 * lists, null for the download fields, and NOT_DOWNLOADED for status. Because this is a data
 * class, copy() returns a MovieDownload with the same defaults. The secondary constructor forwards
 * its arguments by name, so its different parameter order (audio before director) still lands each
 * value in the right field.
 */
data class MovieDownload(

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

    override val audio: List<String> = listOf(),

    override val trailerUrl: String? = null,

    override var progress: Long = -1,

    override var userRating: Int? = null,

    override var isFavorite: Boolean = false,

    override var subtitlesList: List<Subtitles> = listOf(),

    override var defaultSubtitles: SubtitlesIdentity? = null,

    override var ageRating: AgeRating = AgeRating.NO_RATING,

    override var mediaUrl: String? = null,

    override var mediaType: MediaType = MediaType.UNKNOWN,

    override var downloadId: Long? = null,

    override var pathToFile: String? = null,

    override var byteSize: Long? = null,

    override var totalByteSize: Long? = null,

    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED
) : Movie(
    id = id,
    title = title,
    imageUrl =
    imageUrl,
    bannerUrl =
    bannerUrl,
    duration =
    duration,
    description =
    description,
    releaseYear =
    releaseYear,
    imdbRating =
    imdbRating,
    imdbVotes =
    imdbVotes,
    creator =
    creator,
    writer =
    writer,
    cast =
    cast,
    director =
    director,
    genres =
    genres,
    audio =
    audio,
    trailerUrl =
    trailerUrl,
    progress =
    progress,
    userRating =
    userRating,
    isFavorite =
    isFavorite,
    subtitlesList =
    subtitlesList,
    defaultSubtitles =
    defaultSubtitles,
    ageRating =
    ageRating,
    mediaUrl =
    mediaUrl,
    mediaType =
    mediaType
), io.norvaza.data.interfaces.Downloadable {

    /**
     * Builds a download entry from movie details, with no subtitles, no media URL,
     * an unknown media type and no download state yet.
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
        progress: Long,
        userRating: Int?,
        isFavorite: Boolean,
        defaultSubtitles: SubtitlesIdentity?,
        ageRating: AgeRating = AgeRating.NO_RATING
    ) : this(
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
        director = director,
        genres = genres,
        audio = audio,
        trailerUrl = trailerUrl,
        progress = progress,
        userRating = userRating,
        isFavorite = isFavorite,
        subtitlesList = listOf(),
        defaultSubtitles = defaultSubtitles,
        ageRating = ageRating,
        mediaUrl = null,
        mediaType = MediaType.UNKNOWN
    )

    // Equality and the hash are decided by Movie, not by the data class fields.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    // hashCode comes from Movie for the same reason as equals, so objects that equals treats as
    // equal also hash alike in sets and maps.
    override fun hashCode(): Int {
        return super.hashCode()
    }

    // A const in a companion object compiles to a static final field on MovieDownload itself. That
    // is where Java serialization looks for serialVersionUID.
    companion object {
        /**
         * If instances are serialized, changing this number makes previously written copies fail
         * to deserialize with a version mismatch.
         */
        private const val serialVersionUID = 77325897L
    }
}
