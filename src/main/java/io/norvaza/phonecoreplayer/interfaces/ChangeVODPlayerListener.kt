/*
 * Callback contract asking an implementer to set up a movie, TV-show or sport-event player screen
 * for a player type; the TV-show call also takes a nullable episode.
 */
package io.norvaza.phonecoreplayer.interfaces

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.enumes.PlayerType

interface ChangeVODPlayerListener {

    fun setupMoviePlayerFragment(playerType: PlayerType, showFromOtherPlayer: Boolean)

    fun setupTvShowPlayerFragment(currentEpisode: EpisodeDownload?, playerType: PlayerType, showFromOtherPlayer: Boolean)

    fun setupSportEventPlayerFragment(playerType: PlayerType, showFromOtherPlayer: Boolean)
}
