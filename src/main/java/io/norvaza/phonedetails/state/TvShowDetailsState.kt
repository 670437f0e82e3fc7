/*
 * Immutable aggregate of a TV show's details; every field has a default, so TvShowDetailsState()
 * gives an empty starting value.
 */
package io.norvaza.phonedetails.state

import io.norvaza.data.enumes.AgeRating

data class TvShowDetailsState(
    val tvShowId: String? = null,
    val seasonsCount: Int? = null,
    val ageRating: AgeRating = AgeRating.NO_RATING,
    val lastWatchedState: LastWatchedState = LastWatchedState(),
    val recentEpisodeInfo: RecentEpisodeInfo? = null,
    val bannerState: PlayableBannerState? = null,
    val playableInfoState: PlayableInfoState? = null,
    val moreEpisodesState: MoreEpisodesState? = null,
    ) {
}
