/*
 * Contract for holders exposing a mutable, nullable last-watched episode record.
 */
package io.norvaza.data.entity.tvshow

interface LastWatched {

    var lastWatchedEpisode: LastWatchedEpisode?

}
