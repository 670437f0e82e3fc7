/*
 * Converts between deep-link strings of the form "path/id" and Movie or TvShow entities. parseUri
 * picks the subclass from the first path segment, and parseItem picks it from the entity's type.
 * createDeepLink turns either subclass back into a path-and-id pair.
 */
package io.norvaza.core.utils

import io.norvaza.data.interfaces.Identifiable

object DeepLinkUtils {
    sealed class DeepLink(
        val uniquePath: String,
        val path: DeepLinkPath
    ) {
        /**
         * For example, Movie("42") gives ("movie", "42").
         */
        fun createDeepLink() = path.pathName to uniquePath

        class Movie(uniquePath: String) : DeepLink(uniquePath, DeepLinkPath.MOVIE) {
            constructor(movie: io.norvaza.data.entity.movie.Movie): this(movie.id)

            val movieId get() = uniquePath
        }

        class TvShow(uniquePath: String) : DeepLink(uniquePath, DeepLinkPath.TVSHOW) {
            constructor(tvShow: io.norvaza.data.entity.tvshow.TvShow): this(tvShow.id)

            val tvShowId get() = uniquePath
        }
    }

    enum class DeepLinkPath(val pathName: String) {
        MOVIE("movie"),
        TVSHOW("tvshow")
    }

    fun parseUri(uri: String): DeepLink? {
        // split always returns at least one element, so segments[0] never throws. "movie" alone
        // yields null, and "movie/42/x" keeps "42" and ignores the rest.
        val segments = uri.split(PATH_SEPARATOR)
        return when {
            segments[0] == DeepLinkPath.MOVIE.pathName -> segments.getOrNull(1)?.let { DeepLink.Movie(it) }
            segments[0] == DeepLinkPath.TVSHOW.pathName -> segments.getOrNull(1)?.let { DeepLink.TvShow(it) }
            else -> null
        }
    }

    /**
     * Any other Identifiable type has no deep link and yields null.
     */
    fun parseItem(item: Identifiable): DeepLink? = when (item) {
        is io.norvaza.data.entity.movie.Movie -> DeepLink.Movie(item)
        is io.norvaza.data.entity.tvshow.TvShow -> DeepLink.TvShow(item)
        else -> null
    }

    private const val PATH_SEPARATOR = "/"
}
