/*
 * Pairs one TV show with a list of its episodes.
 */
package io.norvaza.data.entity

data class TvShowAndEpisodes(
    val tvShow: TvShow,
    val episodes: List<TvShow.Episode>
)
