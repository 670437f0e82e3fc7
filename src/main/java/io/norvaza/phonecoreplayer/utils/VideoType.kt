/*
 * Lists the kinds of content the player handles.
 */
package io.norvaza.phonecoreplayer.utils

enum class VideoType {
    MOVIE, TV_SHOW, SPORT_EVENT, LIVE_TV, FAKE
}
