package io.norvaza.data.entity

/**
 * Coordinates are zero-based positions, not season or episode numbers. Seasons numbered 1 and 3
 * get indices 0 and 1, and episodes 2 and 5 of a season get 0 and 1. No episodes gives no seasons.
 */
fun TvShowAndEpisodes.map(): TvShow {
    // Order the episodes by season number, then by episode number.
    val sortedEpisodes = episodes.sortedWith(
        compareBy(
            { it.seasonNumber },
            { it.episodeNumber },
        )
    )

    // Generate the seasons of the TV show.
    val seasons = sortedEpisodes
        .groupBy { it.seasonNumber }
        .toList()
        .mapIndexed { index, (seasonNumber, episodes) ->
            // Generate the coordinates of the episodes
            val coordinatesSeason = episodes.mapIndexed { episodeIndex, episodeTmp ->
                val episodeCoordinates = TvShow.Coordinates(
                    season = index,
                    episode = episodeIndex,
                )

                // Add the coordinates to the episode
                episodeTmp.copy(
                    coordinates = episodeCoordinates,
                )
            }

            // groupBy keeps first-seen order, so seasons stay ascending and seasonIndex equals the
            // list position.
            TvShow.Season(
                seasonIndex = index,
                seasonNumber = seasonNumber,
                episodes = coordinatesSeason.toMutableList(),
            )
        }

    // Build the TV show by adding the coordinated seasons
    val tvShow = this.tvShow.copy(seasons = seasons.toMutableList())

    // Refresh the default subtitles of the TV show
    tvShow.updateDefaultSubtitles(tvShow.defaultSubtitles)

    return tvShow
}
