/*
 * Models a TV series as a list of seasons, each holding a list of episodes, and locates episodes
 * either by season and episode numbers or by zero-based Coordinates that give a position in those
 * lists. The map extension builds a TvShow from a TvShowAndEpisodes by sorting the episodes,
 * grouping them into seasons and giving each episode its list position as Coordinates. The
 * position-based methods (episodeAt, episodeNext, episodePrevious, updateEpisode) only find the
 * right episode once coordinates match list positions, which map sets up. Shows and episodes
 * compare equal by id alone.
 */
package io.norvaza.data.entity

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.EpisodeDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.Serializable
import java.util.Date

/**
 * Seasons are held in a mutable list, and episode vars can change in place, so the navigation and
 * update methods below always see the current contents.
 */
data class TvShow(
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
    override var isFavorite: Boolean = false,
    override var ageRating: AgeRating = AgeRating.NO_RATING,
    val seasons: MutableList<Season> = mutableListOf(),
    var recentEpisodeCoordinates: Coordinates? = null,
    var defaultSubtitles: SubtitlesIdentity? = null
) : io.norvaza.data.interfaces.Identifiable, CardViewable, MainDetailsHolder, AdditionalDetailsHolder, TrailerHolder, Favorable {

    // Builds a show that starts with an empty season list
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
        isFavorite: Boolean,
        recentEpisodeCoordinates: Coordinates?,
        defaultSubtitles: SubtitlesIdentity?,
        ageRating: AgeRating = AgeRating.NO_RATING
    ) : this(
        id, title, imageUrl, bannerUrl, duration, description, releaseYear, imdbRating, imdbVotes, creator, writer,
        cast, director, genres, trailerUrl, isFavorite, ageRating, mutableListOf(),
        recentEpisodeCoordinates, defaultSubtitles
    )

    /**
     * Builds a new list on each access, flattening the seasons in list order. Changing this list
     * leaves the seasons untouched, but the Episode objects are the same ones the seasons hold.
     */
    val allEpisodes get() = mutableListOf<Episode>().also { list -> seasons.forEach { list.addAll(it.episodes) } }

    /**
     * Passes the stored coordinates to the number-based overload, so season and episode are
     * matched against season and episode numbers rather than list positions. Returns null when no
     * coordinates are stored or nothing matches.
     */
    val recentEpisode get() = recentEpisodeCoordinates?.let { episodeAt(it.season, it.episode) }

    /**
     * Returns the stored index of the first season whose number matches, or null when none does.
     */
    fun getSeasonIndexByNumber(number: Int) = seasons.find { it.number == number }?.index

    /**
     * Throws IndexOutOfBoundsException when seasonIndex is outside the season list. Returns null
     * when no episode in that season has the number.
     */
    fun getEpisodeIndexByNumber(seasonIndex: Int, episodeNumber: Int) =
        seasons[seasonIndex].episodes.find { it.episodeNumber == episodeNumber }?.coordinates?.episode

    /**
     * Treats coordinates as list positions and returns null when either index is out of range.
     */
    fun episodeAt(coordinates: Coordinates) = seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode)

    /**
     * Tries the next episode in the same season, then the first episode of the following season.
     * With (0, 9) in a ten-episode season, (0, 10) is missing, so the first episode of season
     * index 1 is returned. It returns null after the last episode of the last season.
     */
    fun episodeNext(coordinates: Coordinates) =
        seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode + 1)
            ?: seasons.getOrNull(coordinates.season + 1)?.episodes?.firstOrNull()

    /**
     * With (1, 0), index -1 gives null, so the last episode of season index 0 is returned. It
     * returns null at (0, 0).
     */
    fun episodePrevious(coordinates: Coordinates) =
        seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode - 1)
            ?: seasons.getOrNull(coordinates.season - 1)?.episodes?.lastOrNull()

    /**
     * Number-based lookup that returns the first match at each level, or null.
     */
    fun episodeAt(seasonNumber: Int, episodeNumber: Int) =
        seasons.find { it.number == seasonNumber }?.episodes?.find { it.episodeNumber == episodeNumber }

    fun updateEpisode(episode: Episode) {
        // Uses the episode's own coordinates as list positions. It does not check that its season
        // number matches the season found.
        seasons.getOrNull(episode.coordinates.season)?.let { season ->
            episode.coordinates.episode.takeIf { it in season.episodes.indices }?.let {
                // Replaces the episode in place only when both indices are valid. Otherwise the
                // call does nothing.
                season.episodes[it] = episode
            }
        }
    }

    fun updateDefaultSubtitles(subtitles: SubtitlesIdentity?) {
        // A null value clears the show's subtitles and, through the next line, those of every
        // episode.
        defaultSubtitles = subtitles
        // Reaches only episodes already in the seasons. Episodes added later keep whatever
        // subtitles they carry.
        allEpisodes.forEach { it.defaultSubtitles = subtitles }
    }

    /**
     * Seasons, favorite state and every other field are ignored, so two shows with the same id are
     * equal. hashCode uses the same id to stay consistent.
     */
    override fun equals(other: Any?) = this === other || (other is TvShow && id == other.id)

    override fun hashCode() = id.hashCode()

    override val playbackProgress: Float? get() = null

    override val audio: List<String> get() = emptyList()

    /**
     * In map these are zero-based positions. Episode's default instead fills them with the season
     * and episode numbers.
     */
    data class Coordinates(val season: Int, val episode: Int): Serializable {
        companion object {
            private const val serialVersionUID: Long = 999
        }
    }

    /**
     * index is the season's position in the show's list, while number is the season number stored
     * on its episodes.
     */
    data class Season(
        val index: Int,
        val number: Int,
        val episodes: MutableList<Episode>
    ): Identifiable {
        /**
         * Joins the first episode's tvShowId with the number, so show "abc" season 2 gives "abc2".
         * With no episodes the null receiver turns into the text "null", giving "null2".
         */
        override val id get() = episodes.firstOrNull()?.tvShowId + number
        override val title get() = number.toString()

        companion object {
            private const val serialVersionUID: Long = 111
        }
    }

    /**
     * The default coordinates copy the numbers: season 1 episode 1 gives Coordinates(1, 1), not
     * (0, 0), until map replaces them.
     */
    data class Episode(
        override val title: String,
        override val seasonNumber: Int,
        override val episodeNumber: Int,
        override val description: String? = null,
        override val duration: Long = -1,
        override val date: Date? = null,
        override val imageUrl: String? = null,
        override val tvShowTitle: String,
        override val tvShowImageUrl: String? = null,
        var tvShowBannerUrl: String? = null,
        override var progress: Long = 0,
        override var subtitlesList: List<Subtitles> = emptyList(),
        override var defaultSubtitles: SubtitlesIdentity? = null,

        override var downloadId: Long? = null,
        override var pathToFile: String? = null,
        override var byteSize: Long? = null,
        override var totalByteSize: Long? = null,
        override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
        override var mediaUrl: String? = null,
        override var mediaType: MediaType = MediaType.UNKNOWN,

        val tvShowId: String,
        val coordinates: Coordinates = Coordinates(seasonNumber, episodeNumber)
    ): Identifiable, Serializable, EpisodeDetailsHolder, PlayableVod, SubtitlesHolder, Downloadable, NotificationMetadataHolder {

        // Builds an episode without subtitles, banner or media url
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
            downloadId: Long?,
            pathToFile: String?,
            byteSize: Long?,
            totalByteSize: Long?,
            status: Downloadable.Status,
            tvShowId: String
        ) : this(
            title, seasonNumber, episodeNumber, description, duration, date, imageUrl, tvShowTitle, tvShowImageUrl,
            null, progress, emptyList(), null, downloadId, pathToFile, byteSize, totalByteSize,
            status, null, MediaType.UNKNOWN, tvShowId, Coordinates(seasonNumber, episodeNumber)
        )

        /**
         * Fixed at the same value for every episode.
         */
        override val finishedThreshold: Float get() = 0.95f
        /**
         * The id names the show and position, so show "abc", season 2, episode 5 gives "abc season 2
         * episode 5"; equals and hashCode depend on this value only.
         */
        override val id get() = "$tvShowId season $seasonNumber episode $episodeNumber"

        /**
         * Season 2 episode 5 of "Show" gives the title "Show S2: E5", with the episode title as
         * the text.
         */
        override val metadata
            get() = NotificationMetadata(
                title = "$tvShowTitle S${seasonNumber}: E${episodeNumber}",
                pictureUrl = imageUrl,
                text = title
            )

        /**
         * Progress, download state and subtitles are ignored in equality, so an updated copy still
         * equals the old episode.
         */
        override fun equals(other: Any?) = this === other || (other is Episode && id == other.id)

        override fun hashCode() = id.hashCode()

        companion object {
            private const val serialVersionUID: Long = 888
        }
    }

    companion object {
        private const val serialVersionUID: Long = 47
    }
}

/**
 * groupBy keeps the order in which keys first appear, so the sorted episodes produce seasons in
 * ascending number order. For input S1E2, S3E1, S1E1, the result is season index 0 (number 1) with
 * coordinates (0, 0) and (0, 1), then season index 1 (number 3) with (1, 0). A gap in season
 * numbers leaves no gap in the indices.
 */
fun TvShowAndEpisodes.map(): TvShow {
    // Order the episodes by season number, then by episode number.
    val sortedEpisodes = episodes.sortedWith(
        compareBy(
            { it.seasonNumber },
            { it.episodeNumber },
        )
    )

    // Generate the seasons of the TV show.
    val seasons = sortedEpisodes
        .groupBy { it.seasonNumber }
        .toList()
        .mapIndexed { index, (seasonNumber, episodes) ->
            // Generate the coordinates of the episodes
            val coordinatesSeason = episodes.mapIndexed { episodeIndex, episodeTmp ->
                val episodeCoordinates = TvShow.Coordinates(
                    season = index,
                    episode = episodeIndex,
                )

                // Add the coordinates to the episode
                episodeTmp.copy(
                    coordinates = episodeCoordinates,
                )
            }

            // The stored index equals the season's position in the resulting list, which keeps
            // getSeasonIndexByNumber consistent with positional lookups.
            TvShow.Season(
                index = index,
                number = seasonNumber,
                episodes = coordinatesSeason.toMutableList(),
            )
        }

    // Build the TV show by adding the coordinated seasons
    val tvShow = this.tvShow.copy(seasons = seasons.toMutableList())

    // Refresh the default subtitles of the TV show
    tvShow.updateDefaultSubtitles(tvShow.defaultSubtitles)

    // Every episode now carries the show's defaultSubtitles. This is also true when that value is
    // null, which overwrites any subtitles the episodes held.
    return tvShow
}
