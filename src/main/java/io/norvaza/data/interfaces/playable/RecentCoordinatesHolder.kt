/*
 * Holds mutable coordinates of the recent episode, which are null when there are none.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.tvshow.Coordinates

interface RecentCoordinatesHolder {
    var recentEpisodeCoordinates: Coordinates?
}
