/*
 * Extension functions over TV show models and their download counterparts. They do three jobs:
 * look up and step through episodes, rebuild nested seasons from flat episode lists loaded through
 * relations, and copy show, season and episode data into download types. The two `map` builders
 * sort episodes, group them by season number and stamp each episode with `Coordinates` that are
 * list positions, not numbers. The coordinate-based lookups (`episodeAt`, `episodeNext`,
 * `episodePrevious`, `updateEpisode`) rely on that stamping, while the
 * `seasonNumber`/`episodeNumber` overloads search by number instead. Several functions mutate the
 * show in place rather than returning a copy.
 */
package io.norvaza.data

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.SeasonDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes

/**
 * Flattens in list order: seasons first, then episodes within each season. After `map` this is
 * ascending season and episode number, so neighbours in the result are consecutive episodes across
 * season boundaries.
 */
fun TvShow.getAllEpisodes(): List<Episode> =
    seasons.flatMap { it.episodes }

fun TvShowDownload.getAllEpisodes(): List<EpisodeDownload> =
    seasonsDownload.flatMap { it.episodesDownload }

fun TvShow.getRecentEpisode(): Episode? {
    // The stored coordinates' `season` and `episode` values go to the number-based `(Int, Int)`
    // overload, so here they are matched against season and episode numbers, not used as list
    // positions.
    return this.recentEpisodeCoordinates?.let { episodeAt(it.season, it.episode) }
}

/**
 * Returns the stored `index` of the first season whose number matches, or null if none does; the
 * `return` inside `forEach` exits the whole function.
 */
fun TvShow.getSeasonIndexByNumber(number: Int): Int? {
    seasons.forEach {
        if (it.number == number)
            return it.index
    }
    return null
}

/**
 * `seasonIndex` is a list position and is not range-checked, so an invalid value throws. The
 * result is the matching episode's own positional coordinate, not its position found by this loop.
 */
fun TvShow.getEpisodeIndexByNumber(seasonIndex: Int, episodeNumber: Int): Int? {
    seasons[seasonIndex].episodes.forEachIndexed { _, episode ->
        if (episode.episodeNumber == episodeNumber)
            return episode.coordinates.episode
    }
    return null
}

/**
 * Purely positional; `getOrNull` turns a negative or too-large season or episode index into null
 * instead of throwing.
 */
fun TvShow.episodeAt(coordinates: Coordinates): Episode? =
    seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode)

fun TvShowDownload.episodeAt(coordinates: Coordinates): EpisodeDownload? =
    seasonsDownload.getOrNull(coordinates.season)?.episodesDownload?.getOrNull(coordinates.episode)

/**
 * Tries the next position in the same season; past its end, falls through to the first episode of
 * the following season. Example: (1, 4) in a five-episode season gives (2, 0). It returns null
 * when there is no following season or that season is empty.
 */
fun TvShow.episodeNext(coordinates: Coordinates): Episode? {
    var next: Episode? = seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode + 1)
    if (next == null)
        next = seasons.getOrNull(coordinates.season + 1)?.episodes?.firstOrNull()
    return next
}

/**
 * Download-side mirror of the positional `episodeNext` above, with the same rollover into the next
 * season's first episode.
 */
fun TvShowDownload.episodeNext(coordinates: Coordinates): EpisodeDownload? {
    var next: EpisodeDownload? = seasonsDownload.getOrNull(coordinates.season)?.episodesDownload?.getOrNull(coordinates.episode + 1)
    if (next == null)
        next = seasonsDownload.getOrNull(coordinates.season + 1)?.episodesDownload?.firstOrNull()
    return next
}

/**
 * Finds the season by number, then locates the episode with `indexOf`, which depends on
 * `EpisodeDownload` equality.
 */
fun TvShowDownload.episodeNext(episode: EpisodeDownload): EpisodeDownload? {
    val currentSeasonDownload = seasonsDownload.find { it.number == episode.seasonNumber} ?: return null
    var next = currentSeasonDownload.episodesDownload.getOrNull(currentSeasonDownload.episodesDownload.indexOf(episode) + 1)
    if (next == null)
        // The following season is the one positioned after the matching season in
        // `seasonsDownload`; for the last season `getOrNull` yields null.
        next = seasonsDownload.getOrNull(seasonsDownload.indexOfFirst { it.number == episode.seasonNumber } + 1)?.episodesDownload?.firstOrNull()
    return next
}

/**
 * Matches by season and episode number over the flattened list, so crossing into the next season
 * needs no special case. With no match, `indexOf(null)` gives -1 and the range check returns null.
 * The last episode also returns null. `getAllEpisodes` is rebuilt on every call here.
 */
fun TvShow.episodeNext(episode: Episode): Episode? {
    val current = getAllEpisodes().find { it.seasonNumber == episode.seasonNumber && it.episodeNumber == episode.episodeNumber}
    val currentIndex = getAllEpisodes().indexOf(current)
    return if(currentIndex in getAllEpisodes().indices && currentIndex + 1 in getAllEpisodes().indices)
        getAllEpisodes()[currentIndex + 1]
    else
        null
}

/**
 * Offline, only downloaded episodes are candidates, so undownloaded ones are skipped. Example: E1
 * downloaded, E2 not, E3 downloaded; offline from E1 gives E3. If the given episode is itself not
 * downloaded, it is not found and the result is null.
 */
fun TvShowDownload.episodeNext(isNetworkConnected: Boolean, episode: EpisodeDownload): EpisodeDownload? {
    val episodes = if(isNetworkConnected)
        getAllEpisodes()
    else
        getAllEpisodes().filter { it.isDownloaded }
    val current = episodes.find { it.seasonNumber == episode.seasonNumber && it.episodeNumber == episode.episodeNumber}
    val currentIndex = episodes.indexOf(current)
    return if(currentIndex in episodes.indices && currentIndex + 1 in episodes.indices)
        episodes[currentIndex + 1]
    else
        null
}

/**
 * Steps back one position. At position 0, `getOrNull(-1)` is null, so it falls back to the last
 * episode of the preceding season, or null in the first season.
 */
fun TvShow.episodePrevious(coordinates: Coordinates): Episode? {
    var previous: Episode? = seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode - 1)
    if (previous == null)
        previous = seasons.getOrNull(coordinates.season - 1)?.episodes?.lastOrNull()
    return previous
}

/**
 * Download-side mirror of the positional `episodePrevious`.
 */
fun TvShowDownload.episodePrevious(coordinates: Coordinates): EpisodeDownload? {
    var previous: EpisodeDownload? = seasonsDownload.getOrNull(coordinates.season)?.episodesDownload?.getOrNull(coordinates.episode - 1)
    if (previous == null)
        previous = seasonsDownload.getOrNull(coordinates.season - 1)?.episodesDownload?.lastOrNull()
    return previous
}

/**
 * Same number-and-`indexOf` lookup as the episode-based `episodeNext`. Moving back from the first
 * season gives position -1, which `getOrNull` turns into null.
 */
fun TvShowDownload.episodePrevious(episode: EpisodeDownload): EpisodeDownload? {
    val currentSeasonDownload = seasonsDownload.find { it.number == episode.seasonNumber} ?: return null
    var previous = currentSeasonDownload.episodesDownload.getOrNull(currentSeasonDownload.episodesDownload.indexOf(episode) - 1)
    if (previous == null)
        // The preceding season is taken by its position in `seasonsDownload`, not by season number
        // minus one, so gaps in numbering are skipped.
        previous = seasonsDownload.getOrNull(seasonsDownload.indexOfFirst { it.number == episode.seasonNumber } - 1)?.episodesDownload?.lastOrNull()
    return previous
}

/**
 * Mirrors the `Episode`-based `episodeNext`, but moves back one position. The first episode
 * overall, or an episode that is not found, gives null.
 */
fun TvShow.episodePrevious(episode: Episode): Episode? {
    val current = getAllEpisodes().find { it.seasonNumber == episode.seasonNumber && it.episodeNumber == episode.episodeNumber}
    val currentIndex = getAllEpisodes().indexOf(current)
    return if(currentIndex in getAllEpisodes().indices && currentIndex - 1 in getAllEpisodes().indices)
        getAllEpisodes()[currentIndex - 1]
    else
        null
}

/**
 * Offline, stepping back skips undownloaded episodes in the same way as the `isNetworkConnected`
 * overload of `episodeNext`.
 */
fun TvShowDownload.episodePrevious(isNetworkConnected: Boolean, episode: EpisodeDownload): EpisodeDownload? {
    val episodes = if(isNetworkConnected)
        getAllEpisodes()
    else
        getAllEpisodes().filter { it.isDownloaded }
    val current = episodes.find { it.seasonNumber == episode.seasonNumber && it.episodeNumber == episode.episodeNumber}
    val currentIndex = episodes.indexOf(current)
    return if(currentIndex in episodes.indices && currentIndex - 1 in episodes.indices)
        episodes[currentIndex - 1]
    else
        null
}

/**
 * Number-based lookup returning the first match; null when either the season number or the episode
 * number is absent.
 */
fun TvShow.episodeAt(seasonNumber: Int, episodeNumber: Int): Episode? =
    seasons.find { it.number == seasonNumber }?.episodes?.find { it.episodeNumber == episodeNumber }

fun TvShowDownload.episodeAt(seasonNumber: Int, episodeNumber: Int): EpisodeDownload? =
    seasonsDownload.find { it.number == seasonNumber }?.episodesDownload?.find { it.episodeNumber == episodeNumber }

/**
 * Replaces the episode in place at its own coordinates. If the season or episode position is out
 * of range, nothing changes and no error is raised.
 */
fun TvShow.updateEpisode(episode: Episode) {
    seasons.getOrNull(episode.coordinates.season)?.let { season ->
        if(episode.coordinates.episode in season.episodes.indices) {
            season.episodes[episode.coordinates.episode] = episode
        }
    }
}

/**
 * Assigns the same default subtitles to every episode of every season in place; passing null
 * clears them.
 */
fun TvShow.updateEpisodesDefaultSubtitles(subtitles: SubtitlesIdentity?) {
    getAllEpisodes().forEach { episode ->
        episode.defaultSubtitles = subtitles
    }
}

fun EpisodeDownload.updateEpisodesDefaultSubtitles(subtitles: SubtitlesIdentity?) {
    defaultSubtitles = subtitles
}

fun Episode.updateEpisodesDefaultSubtitles(subtitles: SubtitlesIdentity?) {
    defaultSubtitles = subtitles
}


/**
 * Inside the body, `map { }` resolves to the standard collection `map`, and `it.map()` to the
 * single-relation builder below.
 */
fun List<TvShowDownloadAndEpisodeDownloads>.map(): List<TvShowDownload> {
    return map { it.map() }
}

fun TvShowDownloadAndEpisodeDownloads.map(): TvShowDownload {
    val tvShow = tvShow
    val episodesDownload = episodeDownloads
    // Sorting by season and then episode number before `groupBy` matters because `groupBy` keeps
    // first-appearance order. Example: S2E1, S1E2, S1E1 become season index 0 (number 1) with
    // coordinates (0,0) and (0,1), and season index 1 (number 2) with (1,0). Numbering gaps
    // collapse, so seasons 1 and 3 get indices 0 and 1.
    val episodesDownloadSorted: List<EpisodeDownload> = episodesDownload.sortedWith(compareBy( {it.seasonNumber}, {it.episodeNumber}))
    val episodesDownloadGroupedBySeasonNumber =  episodesDownloadSorted.groupBy { it.seasonNumber }
    // Seasons and episodes are re-indexed by their position after sorting
    val seasonsDownload = episodesDownloadGroupedBySeasonNumber.toList().mapIndexed { seasonIndex, episodesDownloadBySeason ->
        SeasonDownload(
            index = seasonIndex,
            number = episodesDownloadBySeason.first,
            episodesDownload = episodesDownloadBySeason.second.mapIndexed { episodeIndex, episodeDownload ->
                episodeDownload.copy(coordinates = Coordinates(
                    season = seasonIndex,
                    episode = episodeIndex
                ))
            }.toMutableList()
        )
    }.toMutableList()
    // Only `seasonsDownload` is replaced; every other field comes from the relation's show.
    return tvShow.copy(
        seasonsDownload = seasonsDownload
    )
}

/**
 * Builds seasons exactly like the download builder above, but appends them to the relation's own
 * show and returns that same instance.
 */
fun TvShowAndEpisodes.map(): TvShow {
    val tvShowSeasons = tvShow.seasons
    val episodes = episodes
    val episodesSorted: List<Episode> = episodes.sortedWith(compareBy( {it.seasonNumber}, {it.episodeNumber}))
    val episodesGroupedBySeasonNumber =  episodesSorted.groupBy { it.seasonNumber }
    // Seasons and episodes are re-indexed by their position after sorting
    val seasons = episodesGroupedBySeasonNumber.toList().mapIndexed { seasonIndex, episodesBySeason ->
        Season(
            index = seasonIndex,
            number = episodesBySeason.first,
            episodes = episodesBySeason.second.mapIndexed { episodeIndex, episode ->
                episode.copy(
                    coordinates = Coordinates(
                        season = seasonIndex,
                        episode = episodeIndex
                    )
                )
            }.toMutableList()
        )
    }.toMutableList()
    // Seasons already in `tvShow.seasons` stay ahead of the appended ones.
    tvShowSeasons.addAll(seasons)
    return tvShow
}

/**
 * Field-by-field copy into the download type; seasons are converted through
 * `copyAsSeasonDownloads`, which keeps their indices and numbers.
 */
fun TvShow.copyAsTvShowDownload(): TvShowDownload {
    return TvShowDownload(
        id = this.id,
        title = this.title,
        imageUrl = this.imageUrl,
        bannerUrl = this.bannerUrl,
        duration = this.duration,
        description = this.description,
        releaseYear = this.releaseYear,
        imdbRating = this.imdbRating,
        imdbVotes = this.imdbVotes,
        creator = this.creator,
        writer = this.writer,
        cast = this.cast,
        audio = this.audio,
        director = this.director,
        genres = this.genres,
        trailerUrl = this.trailerUrl,
        isFavorite = this.isFavorite,
        userRating = this.userRating,
        ageRating = this.ageRating,
        seasonsCount = this.seasonsCount,
        seasonsDownload = this.seasons.copyAsSeasonDownloads(),
        lastWatchedEpisode = this.lastWatchedEpisode,
        recentEpisodeCoordinates = this.recentEpisodeCoordinates,
        looksWatchedEpisodes = this.looksWatchedEpisodes,
        watchedStatus = this.watchedStatus
    )
}

/**
 * An `Episode` that is already an `EpisodeDownload` is returned as the same object, not a new one,
 * so later changes affect the caller's instance. Otherwise a new download is built from the shared
 * fields.
 */
fun Episode.copyAsEpisodeDownload(): EpisodeDownload {
    val episodeDownload = this as? EpisodeDownload
    if(episodeDownload != null)
        return episodeDownload
    return EpisodeDownload(
        title = this.title,
        tvShowId = this.tvShowId,
        seasonNumber = this.seasonNumber,
        episodeNumber = this.episodeNumber,
        id = this.id,
        description = this.description,
        duration = this.duration,
        date = this.date,
        imageUrl = this.imageUrl,
        tvShowTitle = this.tvShowTitle,
        tvShowImageUrl = this.tvShowImageUrl,
        tvShowBannerUrl = this.tvShowBannerUrl,
        progress = this.progress,
        looksWatched = this.looksWatched,
        subtitlesList = this.subtitlesList,
        defaultSubtitles = this.defaultSubtitles,
        mediaUrl = this.mediaUrl,
        mediaType = this.mediaType,
        coordinates = this.coordinates
    )
}

/**
 * Builds a new `Episode` with every listed field carried over and only `coordinates` replaced.
 */
fun Episode.copy(coordinates: Coordinates): Episode {
    return Episode(
        title = this.title,
        tvShowId = this.tvShowId,
        seasonNumber = this.seasonNumber,
        episodeNumber = this.episodeNumber,
        id = this.id,
        description = this.description,
        duration = this.duration,
        date = this.date,
        imageUrl = this.imageUrl,
        tvShowTitle = this.tvShowTitle,
        tvShowImageUrl = this.tvShowImageUrl,
        tvShowBannerUrl = this.tvShowBannerUrl,
        progress = this.progress,
        looksWatched = this.looksWatched,
        subtitlesList = this.subtitlesList,
        defaultSubtitles = this.defaultSubtitles,
        mediaUrl = this.mediaUrl,
        mediaType = this.mediaType,
        coordinates = coordinates
    )
}

/**
 * Same field-by-field rebuild as above, replacing only `subtitlesList`.
 */
fun Episode.copy(subtitlesList: List<Subtitles>): Episode {
    return Episode(
        title = this.title,
        tvShowId = this.tvShowId,
        seasonNumber = this.seasonNumber,
        episodeNumber = this.episodeNumber,
        id = this.id,
        description = this.description,
        duration = this.duration,
        date = this.date,
        imageUrl = this.imageUrl,
        tvShowTitle = this.tvShowTitle,
        tvShowImageUrl = this.tvShowImageUrl,
        tvShowBannerUrl = this.tvShowBannerUrl,
        progress = this.progress,
        looksWatched = this.looksWatched,
        subtitlesList = subtitlesList,
        defaultSubtitles = this.defaultSubtitles,
        mediaUrl = this.mediaUrl,
        mediaType = this.mediaType,
        coordinates = this.coordinates
    )
}

/**
 * Keeps each season's index and number and converts its episodes with `copyAsEpisodeDownload`,
 * returning mutable lists.
 */
fun List<Season>.copyAsSeasonDownloads() = this.map { season ->
    SeasonDownload(
        index = season.index,
        number = season.number,
        episodesDownload = season.episodes.map {
            it.copyAsEpisodeDownload()
        }.toMutableList()
    )
}.toMutableList()

/**
 * Single-season counterpart of `copyAsSeasonDownloads`.
 */
fun Season.copyAsSeasonDownload() = SeasonDownload(
    index = this.index,
    number = this.number,
    episodesDownload = this.episodes.map {
        it.copyAsEpisodeDownload()
    }.toMutableList()
)

/**
 * Output order and length follow the episode list. Each episode is paired with the first download
 * sharing its `id`, or null when none matches, and that value is handed to `applyDownloadable`.
 */
fun List<Episode>.mergeWith(episodeDownloads: List<EpisodeDownload>): List<EpisodeDownload> {
    return map { episode ->
        episode.copyAsEpisodeDownload().applyDownloadable(episodeDownloads.firstOrNull { it.id == episode.id })
    }
}

/**
 * Filtering and `findLast` use the same predicate, so the result is the last watched episode in
 * flattened season-and-episode order, or null if none is watched.
 */
fun TvShow.getLastWatchedEpisode(): Episode? {
    return getAllEpisodes()
        .filter { it.looksWatched == true }
        .findLast { it.looksWatched == true }
}

/**
 * Counts the episodes of the season with this number; null when no season has it.
 */
fun TvShow.getSeasonSize(seasonNumber: Int): Int? {
    return seasons.find { it.number ==  seasonNumber}?.episodes?.size
}


/**
 * Download-side mirror of `getLastWatchedEpisode`, using the same flattened order.
 */
fun TvShowDownload.getLastWatchedEpisode(): EpisodeDownload? {
    return getAllEpisodes()
        .filter { it.looksWatched == true }
        .findLast { it.looksWatched == true }
}

/**
 * Download-side mirror of `getSeasonSize`.
 */
fun TvShowDownload.getSeasonSize(seasonNumber: Int): Int? {
    return this.seasonsDownload.find { it.number ==  seasonNumber}?.episodesDownload?.size
}
