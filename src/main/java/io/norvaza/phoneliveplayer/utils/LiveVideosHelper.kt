/*
 * Holds one shared, mutable list of LiveTv items for the whole process.
 */
package io.norvaza.phoneliveplayer.utils

import io.norvaza.data.entity.livetv.LiveTv

object LiveVideosHelper {
    val liveVideos = mutableListOf<LiveTv>()
}
