/*
 * Converts between server models, cached download entities, category wrappers, join rows and
 * paging keys, and merges fresh server data with cached data so that locally held state survives a
 * refresh. In the merge functions the server object is the base, and cached values are laid over
 * it only where they are non-null or where an id, season or episode number matches. Most merges
 * change the server object in place and return it. Live TV merging joins the program lists of
 * matching channels and trims entries that end at the same time.
 */
package io.norvaza.data

import io.norvaza.data.entity.Changelog
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.key.EpisodeRemoteKey
import io.norvaza.data.entity.key.LiveTvRemoteKey
import io.norvaza.data.entity.key.MovieRemoteKey
import io.norvaza.data.entity.key.SportEventRemoteKey
import io.norvaza.data.entity.key.TvShowRemoteKey
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.changelog.AllFeaturesResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.MainResponse
import io.norvaza.data.response.item.ReminderItem

/**
 * Matches on id alone, so an element of another Identifiable type with the same id also counts;
 * returns the first hit, or null for an empty list or no match.
 */
fun List<Identifiable>.findById(other: Identifiable): Identifiable? {
    return this.find { it.id == other.id }
}

/**
 * Clears the download fields of a copy and sets its status to NOT_DOWNLOADED; the receiver itself
 * is not changed.
 */
fun EpisodeDownload.cleanDownloadable(): EpisodeDownload {
   return this.copy(
       downloadId = null,
       pathToFile = null,
       byteSize = null,
       totalByteSize = null,
       status = Downloadable.Status.NOT_DOWNLOADED
   )
}

/**
 * Download state is left at MovieDownload's defaults; every other field is carried over.
 */
fun Movie.copyAsMovieDownload(): MovieDownload = MovieDownload(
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
    subtitlesList = subtitlesList,
    defaultSubtitles = defaultSubtitles,
    ageRating = ageRating,
    mediaUrl = mediaUrl,
    mediaType = mediaType
)

/**
 * The download's duration is taken from duration_2; the download fields keep SportEventDownload's
 * defaults.
 */
fun SportEvent.copyAsSportEventDownload(): SportEventDownload {
    return SportEventDownload(
        id = this.id,
        title = this.title,
        date = this.date,
        duration = this.duration_2,
        progress = this.progress,
        isFavorite = this.isFavorite,
        category = this.category,
        mediaUrl = this.mediaUrl,
        mediaType = this.mediaType
    )
}

//movie api
fun List<Movie>.mapMovieCrossReference(categoryId: String) =
    map { MovieAndMovieCategoryCrossReference(categoryId, it.id) }

//tvshow api
fun List<TvShow>.mapTvShowCrossReference(categoryId: String) =
    map { TvShowAndTvShowCategoryCrossReference(categoryId, it.id) }

//sport api
fun List<SportEvent>.mapSportEventCrossReference(categoryId: String) =
    map { SportEventAndSportEventCategoryCrossReference(categoryId, it.id) }

//livetv api
fun List<LiveTv>.mapLiveTvCrossReference(categoryId: String) =
    map { LiveTvAndLiveTvCategoryCrossReference(categoryId, it.id) }

/**
 * Builds a Category with the given id and trialAccessType, a blank second argument and zero as the
 * third.
 */
fun emptyCategory(id: String, trialAccessType: Int?) =
    Category(id, "", 0, trialAccessType = trialAccessType)

//movie api
fun List<Category>.toMovieCategory() = map {
    // Wraps each Category in the movie-specific type; the tv show, sport and live TV groups below
    // repeat this pattern.
    MovieCategory(it)
}

fun Category.toMovieCategory(): MovieCategory = MovieCategory(this)

fun List<MovieCategory>.toCategoryFromMovieCategory() = map {
    it.category
}

fun MovieCategory.toCategory() = category

//tvshow api
fun List<Category>.toTvShowCategory() = map {
    TvShowCategory(it)
}

fun Category.toTvShowCategory() = TvShowCategory(this)

fun List<TvShowCategory>.toCategoryFromTvShowCategory() = map {
    it.category
}

fun TvShowCategory.toCategory() = this.category

//sport api
fun List<Category>.toSportEventCategory() = map {
    SportEventCategory(it)
}

fun Category.toSportEventCategory() = SportEventCategory(this)

fun List<SportEventCategory>.toCategoryFromSportEventCategory() = map {
    it.category
}

fun SportEventCategory.toCategory() = category

//livetv api
fun List<Category>.toLiveTvCategory() = map {
    LiveTvCategory(it)
}

fun Category.toLiveTvCategory() = LiveTvCategory(this)

fun List<LiveTvCategory>.toCategoryFromLiveTvCategory() = map {
    it.category
}

fun LiveTvCategory.toCategory() = category

/**
 * Both name and password must contain a non-whitespace character; a value of only spaces counts as
 * blank.
 */
fun Credentials.isNotBlank(): Boolean = !this.name.isBlank() && !this.password.isBlank()

//parsers

fun sportEventRemoteKeysParser(
    sportEvents: List<SportEvent>,
    prevKey: Int?,
    nextKey: Int?
) = sportEvents.map { SportEventRemoteKey(it.id, prevKey, nextKey) }

/**
 * As with the sport event parser above, every item of one loaded page gets the same prevKey and
 * nextKey, so any item's key leads to the same neighbouring pages; null keys are stored as given
 * and list order is kept.
 */
fun movieRemoteKeysParser(
    movies: List<Movie>,
    prevKey: Int?,
    nextKey: Int?
) = movies.map { MovieRemoteKey(it.id, prevKey, nextKey) }

fun tvShowRemoteKeysParser(
    tvShows: List<TvShow>,
    prevKey: Int?,
    nextKey: Int?
) = tvShows.map { TvShowRemoteKey(it.id, prevKey, nextKey) }

fun episodeRemoteKeysParser(
    episodes: List<Episode>,
    prevKey: Int?,
    nextKey: Int?
) = episodes.map { EpisodeRemoteKey(it.id, prevKey, nextKey) }

fun liveTvRemoteKeysParser(
    liveTvs: List<LiveTv>,
    prevKey: Int?,
    nextKey: Int?
) = liveTvs.map { LiveTvRemoteKey(it.id, prevKey, nextKey) }

/**
 * Changes the receiver in place and returns it. Each download field takes other's value when that
 * value is non-null and otherwise keeps its own, so a null other changes nothing and this function
 * can never clear a field. Example: this.byteSize 100 and other.byteSize null gives 100;
 * other.byteSize 250 gives 250.
 */
fun <T : Downloadable> T.applyDownloadable(other: T?): T {
    return this.apply {
        downloadId = other?.downloadId ?: downloadId
        pathToFile = other?.pathToFile ?: pathToFile
        byteSize = other?.byteSize ?: byteSize
        totalByteSize = other?.totalByteSize ?: totalByteSize
        status = other?.status ?: status
    }
}

/**
 * Same field rule as applyDownloadable, but it builds the result with copy and leaves the receiver
 * unchanged.
 */
fun EpisodeDownload.copyDownloadable(other: EpisodeDownload?): EpisodeDownload {
    return this.copy(
        downloadId = other?.downloadId ?: downloadId,
        pathToFile = other?.pathToFile ?: pathToFile,
        byteSize = other?.byteSize ?: byteSize,
        totalByteSize = other?.totalByteSize ?: totalByteSize,
        status = other?.status ?: status
    )
}

/**
 * The Movie carries no download state, so the subtitles and download fields come from the cached
 * download when it has them. A null Movie gives null even when a cached download exists.
 */
fun mergeCacheMovie(firstCacheData: Movie?, cacheData: MovieDownload?): MovieDownload? {
    return firstCacheData?.copyAsMovieDownload()?.apply {
        defaultSubtitles = cacheData?.defaultSubtitles ?: defaultSubtitles
        applyDownloadable(cacheData)
    }
}

/**
 * Each episode is matched to a cached episode by season and episode number, not by id. Episodes
 * with no cached match get null, which leaves them unchanged.
 */
fun mergeCacheTvShow(firstCacheData: TvShow?, cacheData: TvShowDownload?): TvShowDownload? {
    return firstCacheData?.copyAsTvShowDownload()?.apply {
        getAllEpisodes().forEach {
            it.applyDownloadable(cacheData?.episodeAt(
                seasonNumber = it.seasonNumber,
                episodeNumber = it.episodeNumber
            ))
        }
    }
}

/**
 * The server object is changed in place and returned, not copied, so callers holding serverData
 * see the merged values.
 */
fun mergeMovie(serverData: MovieDownload?, cacheData: MovieDownload?): MovieDownload? {
    return serverData?.apply {
        defaultSubtitles = cacheData?.defaultSubtitles ?: defaultSubtitles
        applyDownloadable(cacheData)
    }
}

/**
 * Same per-episode rule as mergeCacheTvShow, applied to server data that is already of the
 * download type.
 */
fun mergeTvShow(serverData: TvShowDownload?, cacheData: TvShowDownload?): TvShowDownload? {
    return serverData?.apply {
        getAllEpisodes().forEach {
            it.applyDownloadable(cacheData?.episodeAt(
                seasonNumber = it.seasonNumber,
                episodeNumber = it.episodeNumber
            ))
        }
    }
}

/**
 * Changes the server episode in place; a null cache leaves it as it is.
 */
fun mergeTvShowEpisode(serverData: EpisodeDownload?, cacheData: EpisodeDownload?): EpisodeDownload? {
    return serverData?.applyDownloadable(cacheData)
}

fun mergeSportEvent(
    serverData: SportEventDownload?,
    cacheData: SportEventDownload?
): SportEventDownload? {
    return serverData?.applyDownloadable(cacheData)
}

/**
 * Takes a non-null other and hands it to applyDownloadable, which changes the receiver.
 */
fun EpisodeDownload.applyEpisodeDownloadable(other: EpisodeDownload): EpisodeDownload {
    return this.applyDownloadable(other)
}

/**
 * Unlike mergeTvShow, this matches episodes by id. Server order is kept, and episodes found only
 * in the cache are dropped. A match that is not an EpisodeDownload leaves the server episode
 * unchanged.
 */
fun mergeTvShowListEpisode(
    serverData: List<EpisodeDownload>?,
    cacheEpisodes: List<EpisodeDownload>?
): List<EpisodeDownload>? {
    return serverData?.map { ep ->
        (cacheEpisodes?.findById(ep) as? EpisodeDownload)?.let {
            ep.applyEpisodeDownloadable(it)
        } ?: ep
    }
}

fun mergeMovieCategories(
    server: List<MovieCategory>?,
    cache: List<MovieCategory>?
): List<MovieCategory>? {
    // The enabled flag comes from the cached category with the same id, and categories missing
    // from the cache default to enabled. Example: server [A, B] with cached A disabled gives A
    // false and B true. The server Category is changed before it is wrapped again, and the search
    // scans the whole cache for each server item.
    return server?.map {
        val categories = it.toCategory()
        categories.isEnabled = cache?.find { cat ->
            cat.category.id == it.category.id
        }?.category?.isEnabled ?: true
        categories.toMovieCategory()
    }
}

fun mergeTvShowCategories(
    server: List<TvShowCategory>?,
    cache: List<TvShowCategory>?
): List<TvShowCategory>? {
    // Same enabled-flag rule as the movie categories.
    return server?.map {
        val categories = it.toCategory()
        categories.isEnabled = cache?.find { cat ->
            cat.category.id == it.category.id
        }?.category?.isEnabled ?: true
        categories.toTvShowCategory()
    }
}

fun mergeSportEventCategories(
    server: List<SportEventCategory>?,
    cache: List<SportEventCategory>?
): List<SportEventCategory>? {
    // Same enabled-flag rule as the movie categories.
    return server?.map {
        val categories = it.toCategory()
        categories.isEnabled = cache?.find { cat ->
            cat.category.id == it.category.id
        }?.category?.isEnabled ?: true
        categories.toSportEventCategory()
    }
}

fun mergeLiveTvCategories(
    server: List<LiveTvCategory>?,
    cache: List<LiveTvCategory>?
): List<LiveTvCategory>? {
    // Same enabled-flag rule as the movie categories.
    return server?.map {
        val categories = it.toCategory()
        categories.isEnabled = cache?.find { cat ->
            cat.category.id == it.category.id
        }?.category?.isEnabled ?: true
        categories.toLiveTvCategory()
    }
}

fun <T: ICategoryEntity>Iterable<T>.findAsMovieCategory(
    predicate: (T) -> Boolean
): Category {
    // Throws when no element matches, because null cannot be cast to the non-null type, and also
    // when the match is a different wrapper type.
    return (this.find(predicate) as MovieCategory).category
}

fun <T: ICategoryEntity>Iterable<T>.findAsTvShowCategory(
    predicate: (T) -> Boolean
): Category {
    // Same casts and failure cases as findAsMovieCategory, for tv show wrappers.
    return (this.find(predicate) as TvShowCategory).category
}

fun <T: ICategoryEntity>Iterable<T>.findAsSportEventCategory(
    predicate: (T) -> Boolean
): Category {
    // Same casts and failure cases as findAsMovieCategory, for sport event wrappers.
    return (this.find(predicate) as SportEventCategory).category
}

fun <T: ICategoryEntity>Iterable<T>.findAsLiveTvCategory(
    predicate: (T) -> Boolean
): Category {
    // Same casts and failure cases as findAsMovieCategory, for live TV wrappers.
    return (this.find(predicate) as LiveTvCategory).category
}

fun getSportEventForBottomSheet(cacheData: SportEventDownload?, serverData: SportEvent): SportEventDownload {
    // A cached download is preferred, and only its favourite flag is refreshed from the server, so
    // title, date and the other server fields are not refreshed. With no cache the result is built
    // from the server event with default download state.
    return cacheData?.copy(isFavorite = serverData.isFavorite) ?: serverData.copyAsSportEventDownload()
}

// The receiver form that most callers use
@JvmName("sportEventForBottomSheet")
fun SportEventDownload?.getSportEventForBottomSheet(serverData: SportEvent): SportEventDownload =
    getSportEventForBottomSheet(this, serverData)

@Throws(Exception::class)
fun mergeLiveTvList(old: List<LiveTv>, list: List<LiveTv>): List<LiveTv> {
    // Keeps the old order and merges each old channel with the new channel of the same id, if
    // there is one. Since find already matched the ids, mergeLiveTv cannot throw here.
    return mutableListOf<LiveTv>().apply {
        old.forEach {
            add(list.find { now -> it.id == now.id }?.let { now ->
                mergeLiveTv(it, now)
            } ?: it)
        }
        // subtract compares with equals, not by id, and returns a set, so repeated equal channels
        // in list are added only once, in their first order.
        addAll(list.subtract(this))
    }
}

@Throws(Exception::class)
fun mergeLiveTv(old: LiveTv, tv: LiveTv): LiveTv? {
    // Changes old in place and returns it; an id mismatch throws.
    return if (old.id == tv.id) {
        old.apply {
            isFavorite = tv.isFavorite

            // The set keeps insertion order, old programs first and then new ones, and drops
            // programs that are equal to each other. The stable sort keeps that order among
            // programs with equal stop times, so removeDuplicates keeps the one from tv.
            val oldProgramList = this.programs.toMutableSet()
            oldProgramList.addAll(tv.programs)
            val unique = oldProgramList.filterNotNull()
                .filter { !it.title.isNullOrBlank() }
                .sortedBy { it.stop }

            // When nothing is left after filtering, the existing program list is not touched.
            if (unique.isNotEmpty()) {
                this.programs.clear()
                this.programs.addAll(removeDuplicates(unique))
            } else {
                this.programs.addAll(unique)
            }
        }
    } else throw Exception("can't merge $old and $tv")
}

// Of neighbouring programs ending at the same time only the later one is kept
private fun removeDuplicates(programs: List<LiveTv.Program>): List<LiveTv.Program> {
    // Example with stops [10, 20, 20, 30]: i=0 adds p0; i=1 sees equal stops, adds p2 and moves to
    // i=3; the loop ends, and the check after it adds p3, giving [p0, p2, p3]. For stops [5, 5, 5]
    // the result is [p1, p2]. An empty list returns empty.
    val distinctUniques = mutableListOf<LiveTv.Program>()
    var i = 0
    while (i < programs.size - 1) {
        if (programs[i].stop == programs[i + 1].stop) {
            distinctUniques.add(programs[i + 1])
            i++
        } else {
            distinctUniques.add(programs[i])
        }
        i++
    }
    if (i == programs.size - 1) {
        distinctUniques.add(programs[i])
    }
    return distinctUniques
}

/**
 * autoStartLiveTvId comes only from the cached profile with the same id. A profile that is not
 * cached gets null, even if the server gave a value.
 */
fun mergeProfiles(serverData: List<Profile>?, cacheData: List<Profile>?): List<Profile>? =
    serverData?.map { prof ->
        return@map prof.copy(
            autoStartLiveTvId = cacheData?.find { it.id == prof.id }?.autoStartLiveTvId
        )
    }

/**
 * Copies the reminder fields one to one.
 */
fun ReminderItem.toEntity() =
    Reminder(
        id = id,
        userId = userId,
        profileNumber = profileNumber,
        epgId = epgId,
        epgTitle = epgTitle,
        epgImageUrl = epgImageUrl,
        programDescription = programDescription,
        programTitle = programTitle,
        startTime = startTime,
        stopTime = stopTime
    )

fun ItemResponse<ReminderItem>.toEntity(): Reminder = data.toEntity()
/**
 * A null data list gives an empty list, and null items are skipped.
 */
fun ItemListResponse<ReminderItem>.toEntityList() =
    data?.filterNotNull()?.map { it.toEntity() } ?: listOf()

/**
 * Only id, title and image are set; the other LiveTv fields take their constructor defaults.
 */
fun ReminderWithDateUIModel.ReminderUi.toLiveTv(): LiveTv = LiveTv(
    id = liveTvId,
    title = liveTvTitle,
    imageUrl = imageUrl
)

fun Changelog.toChangelogResponse(): ChangelogResponse = ChangelogResponse(
    mainScreen = MainResponse(
        title = title,
        imageURL = mainScreenImageUrl,
        description = mainScreenDescription
    ),
    descriptionScreens = descriptionScreens,
    allFeaturesDescription = AllFeaturesResponse(
        releaseDate = releaseDate,
        versionNumber = versionNumber,
        featuresDescription = features
    )
)

/**
 * Reverses toChangelogResponse, except that mainScreen.title is not passed, so Changelog's title
 * takes its default.
 */
fun ChangelogResponse.toChangelog(): Changelog = Changelog(
    versionNumber = allFeaturesDescription.versionNumber,
    releaseDate = allFeaturesDescription.releaseDate,
    mainScreenImageUrl = mainScreen.imageURL,
    mainScreenDescription = mainScreen.description,
    descriptionScreens = descriptionScreens,
    features = allFeaturesDescription.featuresDescription
)
