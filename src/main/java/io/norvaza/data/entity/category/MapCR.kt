/*
 * Turns one page of movies, sport events, TV shows or live channels into relation rows. Each row
 * pairs the given category id with one item's id.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.livetv.LiveTv

/**
 * Links every item of one category page to that category, in the list's order.
 */
@JvmName("mapMovieCR")
fun mapCR(movies: List<Movie>, categoryId: String) = movies.map { CategoryMovieCR(categoryId, it.id) }

/**
 * All four overloads take a List, which looks the same to the JVM, so each needs its own JvmName.
 */
@JvmName("mapSportEventCR")
fun mapCR(sportEvents: List<SportEvent>, categoryId: String) =
    sportEvents.map { CategorySportEventCR(categoryId, it.id) }

/**
 * The TV show and live TV forms are extension functions, called as list.mapCR(categoryId).
 */
@JvmName("mapTvShowCR")
fun List<TvShow>.mapCR(categoryId: String) = map { CategoryTvShowCR(categoryId, it.id) }

@JvmName("mapLiveTvCR")
fun List<LiveTv>.mapCR(categoryId: String) = map { CategoryLiveTvCR(categoryId, it.id) }
