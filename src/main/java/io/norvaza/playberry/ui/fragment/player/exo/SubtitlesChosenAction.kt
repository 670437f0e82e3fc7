/*
 * Subtitle selection callback that ignores the chosen subtitles entirely.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import io.norvaza.data.entity.SubtitlesIdentity

object SubtitlesChosenAction : (SubtitlesIdentity) -> Unit {
    override fun invoke(p0: SubtitlesIdentity) {}
}
