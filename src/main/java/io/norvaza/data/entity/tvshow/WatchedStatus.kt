/*
 * Lists the watch states a TvShow stores and compares in equals.
 */
package io.norvaza.data.entity.tvshow

enum class WatchedStatus {
    NOT_WATCHED, UNWATCHED_EPISODES, WATCHED
}
