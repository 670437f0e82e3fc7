/*
 * Gives one movie-player scope three replaying flows, so a late collector still gets the last
 * movie sent to the service or the cast, or the last destroy signal.
 */
package io.norvaza.phonemovieplayer.utils

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.phonecoreplayer.di.MoviePlayerScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

@MoviePlayerScope
class PlayedMovieFlowWrapper @Inject constructor() {
    val serviceMovieFlow = MutableSharedFlow<MovieDownload>(replay = 1)
    val castMovieFlow = MutableSharedFlow<MovieDownload>(replay = 1)
    val destroyActivityFlow = MutableSharedFlow<Unit>(replay = 1)
}
