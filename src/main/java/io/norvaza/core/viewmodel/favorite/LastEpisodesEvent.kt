/*
 * A closed set of three events: one carries a list of episodes for a progress update, and the
 * other two carry no data.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.data.entity.tvshow.Episode

sealed class LastEpisodesEvent {
    data class UpdateProgress(val episodes: List<Episode>) : LastEpisodesEvent()
    object Download : LastEpisodesEvent()
    object Submit : LastEpisodesEvent()
}
